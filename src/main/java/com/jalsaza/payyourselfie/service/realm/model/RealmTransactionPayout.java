/*
 * Plain holder for one payout line: a transaction, the payout that covers it, an amount, an int
 * status and two timestamps. Each getter returns its private field and each setter only stores the
 * value given, with no checks; on an instance that is not in a Realm, nothing reaches the database
 * until Realm copies it.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a transaction paid out by a payout. The objects Realm hands out are
 * io.realm.RealmTransactionPayoutRealmProxy instances, which override these accessors to read and
 * write a table row.
 */
public class RealmTransactionPayout extends RealmObject {

    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * The amount is a double, so it carries binary floating-point rounding, and no currency or
     * scale is stored beside it.
     */
    private double value;
    private RealmPayout payout;
    private RealmTransaction transaction;
    /**
     * Bare int with no range check; what each value means is left to the code that sets it.
     */
    private int status;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public RealmPayout getPayout() {
        return payout;
    }

    public void setPayout(RealmPayout payout) {
        this.payout = payout;
    }

    public RealmTransaction getTransaction() {
        return transaction;
    }

    public void setTransaction(RealmTransaction transaction) {
        this.transaction = transaction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
