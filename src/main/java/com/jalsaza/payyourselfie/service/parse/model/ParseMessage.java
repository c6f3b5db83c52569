/*
 * Read-only Parse-backed Message in the "Message" class. Subject and body come straight from their
 * columns and are null when absent, unlike the "" defaults used by the other models.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Message;

@ParseClassName( "Message" )
public class ParseMessage extends ParseObject implements Message {

    @Override
    public String getLocalId() {
        // Messages carry no local id.
        return null;
    }

    @Override
    public String getRemoteId() {
        return getObjectId();
    }

    @Override
    public String getSubject() {
        return getString( "subject" );
    }

    @Override
    public String getBody() {
        return getString( "body" );
    }
}
