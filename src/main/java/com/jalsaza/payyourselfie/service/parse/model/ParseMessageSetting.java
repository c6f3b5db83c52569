/*
 * One user's setting for a message, stored in "UserMessageSetting" as a pointer to the message
 * plus an int status code.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;

@ParseClassName( "UserMessageSetting" )
public class ParseMessageSetting extends ParseObject implements MessageSetting {

    @Override
    public String getLocalId() {
        return null;
    }

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }

    @Override
    public Message getMessage() {
        // The cast only works if the pointed-to object is a registered subclass implementing
        // Message, such as ParseMessage.
        return( (Message)getParseObject( "message" ) );
    }

    @Override
    public MessageSetting.Status getStatus() {
        // The stored int is used as an index into Status, so the numbers in the column must follow
        // the enum's declaration order; an unset status reads as 0 and selects the first constant.
        return( MessageSetting.Status.values()[getInt( "status" )] );
    }
}
