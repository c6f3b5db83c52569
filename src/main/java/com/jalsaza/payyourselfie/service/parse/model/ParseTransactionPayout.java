/*
 * Links one transaction to one payout along with the amount it contributes, stored in
 * "TransactionPayout". The local id is kept in "pysId", and the status is a Transaction.Status
 * ordinal.
 */
package com.jalsaza.payyourselfie.service.parse.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;

@ParseClassName( "TransactionPayout" )
public class ParseTransactionPayout extends ParseObject implements TransactionPayout {

    @Override
    public String getLocalId() {
        return getString( "pysId" );
    }

    @Override
    public String getRemoteId() {
        return getObjectId();
    }

    @Override
    public double getValue() {
        return getDouble( "amount" );
    }

    @Override
    public Payout getPayout() {
        // Casts to ParsePayout, and getTransaction casts to ParseTransaction, so the pointed-to
        // objects must be those registered subclasses.
        return (ParsePayout)getParseObject( "payout" );
    }

    @Override
    public Transaction getTransaction() {
        return (ParseTransaction)getParseObject( "transaction" );
    }

    @Override
    public Transaction.Status getStatus() {
        // The stored int indexes Transaction.Status.values(); an unset status reads as 0 and
        // selects the first constant.
        return( Transaction.Status.values()[getInt( "status" )] );
    }
}
