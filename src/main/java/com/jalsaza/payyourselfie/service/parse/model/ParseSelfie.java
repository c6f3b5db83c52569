/*
 * Photo a user took for a prompt, stored in "Selfie" with pointers to the user and the prompt, the
 * image as a ParseFile, a geo point, a status code and a local id in "pysSelfieId". This class
 * holds only the server side: the local image URI is always "", and the remote URI is the stored
 * file's URL.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.Selfie;

@ParseClassName( "Selfie" )
public class ParseSelfie extends ParseObject implements Selfie {

    @Override
    public String getUserId() {
        return getParseUser( "user" ).getObjectId();
    }

    public void setUser( ParseUser user ) {
        put( "user", user );
    }

    @Override
    @NonNull
    public String getLocalImageUri() {
        // Always empty; the device-side path of the image is not kept in the Parse object.
        return "";
    }

    @Override
    @NonNull
    public String getRemoteImageUri() {
        ParseFile imageFile = getParseFile( "image" );

        return( ( imageFile != null ) ? imageFile.getUrl() : "" );
    }

    public void setImage( ParseFile imageFile ) {
        put( "image", imageFile );
    }

    @Override
    public Prompt getPrompt() {
        return (Prompt)getParseObject( "prompt" );
    }

    public void setPrompt( ParsePrompt prompt ) {
        put( "prompt", prompt );
    }

    @Override
    @NonNull
    public Status getStatus() {
        Status status;

        // Only code 1 maps to DELETED. A code of 0, an unset status (read as 0) and any other
        // number all map to AVAILABLE. setStatus writes the enum ordinal, so DELETED is read back
        // as DELETED only if its ordinal is 1.
        switch( getInt( "status" ) ) {
            case 1:
                status = Status.DELETED;
                break;

            default:
                status = Status.AVAILABLE;
        }

        return status;
    }

    @Override
    public double getLatitude() {
        ParseGeoPoint location = getParseGeoPoint( "location" );

        // Returns 0 for both coordinates when no point is stored, unlike ParsePrompt's -1.
        return( ( location != null ) ? location.getLatitude() : 0 );
    }

    @Override
    public double getLongitude() {
        ParseGeoPoint location = getParseGeoPoint( "location" );

        return( ( location != null ) ? location.getLongitude() : 0 );
    }

    public void setLocation( double lat, double lng ) {
        put( "location", new ParseGeoPoint( lat, lng ) );
    }

    public void setStatus( Status status ) {
        put( "status", status.ordinal() );
    }

    @Override
    public String getLocalId() {
        return( getString( "pysSelfieId" ) );
    }

    public void setLocalId( String id ) {
        put( "pysSelfieId", id );
    }

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }
}
