/*
 * Parse-backed Prompt (a challenge) in the "Prompt" class, with getter and setter pairs over
 * columns such as challengeHeadline, validFromDate and minCountToWin. When a column is missing,
 * the String getters return "" and the date getters return the epoch, so the NonNull getters never
 * return null; the image getters return file URLs. Age and geo checks each pair a flag with their
 * parameters: the minimum age and message, or the radius around the "location" geo point. Setters
 * only change the local copy until the object is saved.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;

import java.util.Date;
import java.util.List;

@ParseClassName( "Prompt" )
public class ParsePrompt extends ParseObject implements Prompt {

    private static final String TAG = ParsePrompt.class.getSimpleName();

    @Override
    public String getLocalId() {
        return( null );
    }

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }

    public void setRemoteId( String remoteId ) {
        // Replaces the Parse object id, which determines the row a later save or fetch works on.
        setObjectId( remoteId );
    }

    @Override
    @NonNull
    public String getHeadline() {
        // The getter and setHeadline share the "challengeHeadline" column; a missing value reads
        // as "".
        String headline = getString( "challengeHeadline" );

        return( ( headline != null ) ? headline : "" );
    }

    public void setPreviewable( boolean previewable ) {
        put( "previewable", previewable );
    }

    @Override
    public boolean isPreviewable() {
        // getBoolean gives false for a missing column, so a prompt is not previewable unless the
        // flag was set.
        return( getBoolean( "previewable" ) );
    }

    public void setHeadline( String headline ) {
        put( "challengeHeadline", headline );
    }

    @Override
    @NonNull
    public String getDetail() {
        String detail = getString( "challengeDetail" );

        return( ( detail != null ) ? detail : "" );
    }

    public void setDetail( String detail ) {
        put( "challengeDetail", detail );
    }

    @Override
    @NonNull
    public String getDescription() {
        String description = getString( "challengeDescription" );

        return( ( description != null ) ? description : "" );
    }

    @Override
    public PromptSetting getPromptSetting() {
        // Always null here; a user's state for a prompt lives in a separate UserPromptSetting
        // object that points back to the prompt.
        return null;
    }

    public void setDescription( String description ) {
        put( "challengeDescription", description );
    }

    @Override
    public List<Reward> getRewards() {
        // Always null; rewards are not loaded by this class, and ParseReward instead points to its
        // prompt.
        return null;
    }

    @Override
    public boolean isActive() {
        // Reads false when unset, so a prompt counts as inactive until the flag is stored.
        return( getBoolean( "active" ) );
    }

    public void setActive( boolean active ) {
        put( "active", active );
    }

    @Override
    @NonNull
    public Date getStartDate() {
        // With no start date stored, the result is new Date(0), 1 January 1970 UTC.
        Date startDate = getDate( "validFromDate" );

        // If no date then fall back to the epoch.
        if( startDate == null ) {
            startDate = new Date( 0 );
        }

        return( startDate );
    }

    public void setStartDate( Date startDate ) {
        put( "validFromDate", startDate );
    }

    @Override
    @NonNull
    public Date getEndDate() {
        // Uses the same epoch fallback, so a prompt with neither date has equal start and end
        // dates.
        Date endDate = getDate( "validToDate" );

        // If no date then fall back to the epoch.
        if( endDate == null ) {
            endDate = new Date( 0 );
        }

        return( endDate );
    }

    public void setEndDate( Date endDate ) {
        put( "validToDate", endDate );
    }

    @Override
    public int getMinCountToWin() {
        // Reads 0 when unset, as do preferredOrder and minimumAge.
        return( getInt( "minCountToWin" ) );
    }

    public void setMinCountToWin( int minCountToWin ) {
        put( "minCountToWin", minCountToWin );
    }

    @Override
    public int getPreferredOrder() {
        return( getInt( "preferredOrder" ) );
    }

    public void setPreferredOrder( int preferredOrder ) {
        put( "preferredOrder", preferredOrder );
    }

    @Override
    @NonNull
    public String getSponsorName() {
        String sponsorName = getString( "sponsorName" );

        return( ( sponsorName != null ) ? sponsorName : "" );
    }

    public void setSponsorName( String sponsorName ) {
        put( "sponsorName", sponsorName );
    }

    @Override
    @NonNull
    public String getSmallSponsorImage() {
        // URL of the small sponsor image file, or "" when none is attached; the large image works
        // the same way.
        ParseFile imageFile = getParseFile( "smallSponsorImage" );

        return( ( imageFile != null ) ? imageFile.getUrl() : "" );
    }

    @Override
    @NonNull
    public String getLargeSponsorImage() {
        ParseFile imageFile = getParseFile( "largeSponsorImage" );

        return( ( imageFile != null ) ? imageFile.getUrl() : "" );
    }

    @Override
    public boolean isAgeValidationRequired() {
        // False when unset, so age validation is off by default and getMinimumAge then reads 0.
        return( getBoolean( "ageValidationRequired" ) );
    }

    public void setAgeValidationRequired( boolean ageValidationRequired ) {
        put( "ageValidationRequired", ageValidationRequired );
    }

    @Override
    public int getMinimumAge() {
        return( getInt( "minimumAge" ) );
    }

    public void setMinimumAge( int minimumAge ) {
        put( "minimumAge", minimumAge );
    }

    @Override
    @NonNull
    public String getAgeValidationMessage() {
        String ageValidationMessage = getString( "ageValidationMessage" );

        return( ( ageValidationMessage != null ) ? ageValidationMessage : "" );
    }

    public void setAgeValidationMessage( String message ) {
        put( "ageValidationMessage", message );
    }

    @Override
    public boolean isGeoValidationRequired() {
        return( getBoolean( "geoValidationRequired" ) );
    }

    public void setGeoValidationRequired( boolean geoValidationRequired ) {
        put( "geoValidationRequired", geoValidationRequired );
    }

    @Override
    public double getGeoValidationRadius() {
        // getDouble gives 0 when the radius is unset; no unit is fixed in this class.
        return( getDouble( "geoValidationRadius" ) );
    }

    public void setGeoValidationRadius( double validationRadius ) {
        put( "geoValidationRadius", validationRadius );
    }

    @Override
    public double getGeoValidationLatitude() {
        ParseGeoPoint location = getParseGeoPoint( "location" );

        // Returns -1 when no "location" point is stored; ParseSelfie returns 0 for the same case.
        return( ( location != null ) ? location.getLatitude() : -1 );
    }

    @Override
    public double getGeoValidationLongitude() {
        ParseGeoPoint location = getParseGeoPoint( "location" );

        return( ( location != null ) ? location.getLongitude() : -1 );
    }
}
