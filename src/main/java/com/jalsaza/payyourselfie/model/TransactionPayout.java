/*
 * Declares the read side of a payout tied to a transaction, with its value and status.
 */
package com.jalsaza.payyourselfie.model;

public interface TransactionPayout extends SyncedObject {

    double getValue();
    Payout getPayout();
    Transaction getTransaction();
    Transaction.Status getStatus();

}
