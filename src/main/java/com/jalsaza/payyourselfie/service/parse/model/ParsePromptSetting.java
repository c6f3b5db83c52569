/*
 * One user's state for one prompt, in "UserPromptSetting": a pointer to the user ("remoteUser"), a
 * pointer to the prompt ("remotePrompt"), a local id in "pysUserPromptSettingId", and boolean
 * flags for age and geo validation, completion, hiding and invalidation. Each flag reads false
 * until it is set, and setters only change the local copy until saved.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;

@ParseClassName( "UserPromptSetting" )
public class ParsePromptSetting extends ParseObject implements PromptSetting {

    @Override
    public String getLocalId() {
        return getString( "pysUserPromptSettingId" );
    }

    public void setLocalId( String id ) {
        put( "pysUserPromptSettingId", id );
    }

    @Override
    public String getRemoteId() {
        return getObjectId();
    }

    @Override
    public String getUserId() {
        // Reads only the pointer's object id, which a Parse pointer carries even before it is
        // fetched.
        return getParseUser( "remoteUser" ).getObjectId();
    }

    public void setUser( ParseUser user ) {
        put( "remoteUser", user );
    }

    @Override
    public Prompt getPrompt() {
        return (Prompt)getParseObject( "remotePrompt" );
    }

    /**
     * Takes a ParsePrompt rather than any Prompt because only a ParseObject can be stored as a
     * pointer; setUser follows the same rule with ParseUser.
     */
    public void setPrompt( ParsePrompt prompt ) {
        put( "remotePrompt", prompt );
    }

    @Override
    public boolean isAgeValidated() {
        return( getBoolean( "ageValidated" ) );
    }

    public void setAgeValidated( boolean ageValidated ) {
        put( "ageValidated", ageValidated );
    }

    @Override
    public boolean isGeoValidated() {
        return( getBoolean( "geoValidated" ) );
    }

    public void setGeoValidated( boolean geoValidated ) {
        put( "geoValidated", geoValidated );
    }

    @Override
    public boolean isCompleted() {
        return( getBoolean( "completed" ) );
    }

    public void setCompleted( boolean completed ) {
        put( "completed", completed );
    }

    @Override
    public boolean isHidden() {
        return( getBoolean( "hidden" ) );
    }

    public void setHidden( boolean hidden ) {
        put( "hidden", hidden );
    }

    @Override
    public boolean isInvalidated() {
        return( getBoolean( "invalidated" ) );
    }

    /**
     * Passing true marks the setting as invalidated; the parameter name does not invert the value.
     */
    public void setInvalidated( boolean validated ) {
        put( "invalidated", validated );
    }
}
