/*
 * Sharing text for one prompt on one channel, stored in "PromptSharingMessage" as a prompt
 * pointer, a channel ordinal and the message text.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.SharingChannel;

@ParseClassName( "PromptSharingMessage" )
public class ParsePromptMessage extends ParseObject implements PromptMessage {

    @Override
    public String getLocalId() {
        return null;
    }

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }

    @Override
    public Prompt getPrompt() {
        // The cast depends on the pointed-to object being a registered subclass implementing
        // Prompt, such as ParsePrompt.
        return( (Prompt)getParseObject( "prompt" ) );
    }

    @Override
    public SharingChannel getSharingChannel() {
        // The stored int indexes SharingChannel.values(); an unset channel reads as 0, which
        // selects the first constant.
        return( SharingChannel.values()[getInt( "channel" )] );
    }

    @Override
    @NonNull
    public String getMessage() {
        String message = getString( "message" );

        return( ( message != null ) ? message : "" );
    }
}
