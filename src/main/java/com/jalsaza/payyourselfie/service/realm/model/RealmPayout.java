/*
 * Declares the payout table Realm stores: ids, timestamps, an int status and an amount. It has no
 * link to any other entity, so a payout row stands alone in the store.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a payout. The objects Realm hands out are io.realm.RealmPayoutRealmProxy
 * instances, which override these accessors to read and write a table row.
 */
public class RealmPayout extends RealmObject {

    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * An int code with no mapping in this class; it reads 0 until set.
     */
    private int status;
    /**
     * Stored as a double column; an unset amount reads 0.0, and this class puts no sign or range
     * limit on it.
     */
    private double amount;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
