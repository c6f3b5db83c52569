/*
 * Read-only Parse-backed Charity stored in the "Charity" class. Each getter reads one column and
 * turns a missing string or file into "", which keeps the NonNull contracts.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Charity;

@ParseClassName( "Charity" )
public class ParseCharity extends ParseObject implements Charity {

    @Override
    public String getLocalId() {
        // Charities carry no local id; only the Parse object id identifies them.
        return null;
    }

    @Override
    public String getRemoteId() {
        return getObjectId();
    }

    @Override
    public boolean isActive() {
        return getBoolean( "active" );
    }

    @Override
    @NonNull
    public String getCategory() {
        String category = getString( "category" );

        return( ( category != null ) ? category : "" );
    }

    @Override
    @NonNull
    public String getGraphicUrl() {
        ParseFile parseFile = getParseFile( "graphic" );

        // Returns the file's URL rather than its contents, or "" when no graphic is attached.
        return ( ( parseFile != null ) ? parseFile.getUrl() : "" );
    }

    @Override
    @NonNull
    public String getOrganizationName() {
        String orgName = getString( "organizationName" );

        return( ( orgName != null ) ? orgName : "" );
    }
}
