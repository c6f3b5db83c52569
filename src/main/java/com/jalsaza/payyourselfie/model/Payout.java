/*
 * Synced record with a settable amount and a Transaction.Status for its state.
 */
package com.jalsaza.payyourselfie.model;

public interface Payout extends SyncedObject{
    public void setAmount(double amount);
    public double getAmount();
    public Transaction.Status getStatus();
}
