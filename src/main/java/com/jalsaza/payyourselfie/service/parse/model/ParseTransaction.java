/*
 * One user's reward transaction, stored in "Transaction". It points to a selfie and a reward and
 * holds an amount, age and geo validation flags, and a share channel and URL. Enums are stored as
 * int ordinals: setType, setStatus and setShareChannel write ordinal(). Status and channel are
 * read back by indexing values(), while the type goes through Type.forInteger.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import android.support.annotation.NonNull;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.Transaction;

@ParseClassName( "Transaction" )
public class ParseTransaction extends ParseObject implements Transaction {

    @Override
    public String getRemoteId() {
        return( getObjectId() );
    }

    @Override
    public String getLocalId() {
        return( getString( "pysTransactionId" ) );
    }

    public void setLocalId( String id ) {
        put( "pysTransactionId", id );
    }

    @Override
    public String getUserId() {
        // Uses only the user pointer's object id, so the user need not be fetched.
        return getParseUser( "user" ).getObjectId();
    }

    public void setUser( ParseUser user ) {
        put( "user", user );
    }

    @Override
    public Selfie getSelfie() {
        return( (Selfie)getParseObject( "selfie" ) );
    }

    /**
     * Takes ParseSelfie, and setReward takes ParseReward, because only ParseObjects can be stored
     * as pointers.
     */
    public void setSelfie( ParseSelfie selfie ) {
        put( "selfie", selfie );
    }

    @Override
    public Reward getReward() {
        return( (Reward)getParseObject( "reward" ) );
    }

    public void setReward( ParseReward reward ) {
        put( "reward", reward );
    }

    @Override
    @NonNull
    public Type getType() {
        int typeAsInt = getInt( "transactionType" );

        // setType writes the ordinal, so reading a type back correctly depends on forInteger
        // mapping ordinals to the same constants.
        Type type = Type.forInteger( typeAsInt );

        return type;
    }

    public void setType( Type type ) {
        put( "transactionType", type.ordinal() );
    }

    @Override
    @NonNull
    public Status getStatus() {
        int status = getInt( "status" );

        // The stored int indexes Status.values(); an unset status reads as 0 and selects the first
        // constant.
        return Status.values()[status];
    }

    public void setStatus( Status status ) {
        put( "status", status.ordinal() );
    }

    @Override
    public double getValue() {
        // The value lives in the "amount" column.
        return( getDouble( "amount" ) );
    }

    public void setValue( double value ) {
        put( "amount", value );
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
    public boolean needsValidation() {
        // Always false, whatever the age and geo flags hold.
        return false;
    }

    @Override
    @NonNull
    public Channel getShareChannel() {
        // The same ordinal indexing as getStatus, applied to the "shareChannel" column.
        return( Channel.values()[getInt( "shareChannel" )] );
    }

    public void setShareChannel( Channel channel ) {
        put( "shareChannel", channel.ordinal() );
    }

    @Override
    @NonNull
    public String getShareUrl() {
        // Stored under "shareURL"; a missing value reads as "".
        String shareUrl = getString( "shareURL" );

        return( ( shareUrl != null ) ? shareUrl : "" );
    }

    public void setShareUrl( String url ) {
        put( "shareURL", url );
    }
}
