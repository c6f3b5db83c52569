/*
 * Parse-backed Payout in the "Payout" class. The local id sits in its own "pysId" column beside
 * the Parse object id, and the status is stored as a Transaction.Status ordinal.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Transaction;

@ParseClassName( "Payout" )
public class ParsePayout extends ParseObject implements Payout {

    @Override
    public String getLocalId() {
        return getString( "pysId" );
    }

    @Override
    public String getRemoteId() {
        return getObjectId();
    }

    @Override
    public Transaction.Status getStatus() {
        // The stored int is an index into Transaction.Status; when it is unset it reads as 0,
        // which selects the first constant.
        return( Transaction.Status.values()[getInt( "status" )] );
    }

    @Override
    public double getAmount() {
        return getDouble( "amount" );
    }

    @Override
    public void setAmount( double amount ) {
        // Only changes the local copy; nothing reaches the server until the object is saved.
        put( "amount", amount );
    }
}
