/*
 * Declares the reward table Realm stores: an amount, a type string and a link to the prompt the
 * reward belongs to. RealmTransaction points at these rows through its reward field.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a prompt's reward. The objects Realm hands out are
 * io.realm.RealmRewardRealmProxy instances, which override these accessors to read and write a
 * table row.
 */
public class RealmReward extends RealmObject {

    /**
     * No primary key is declared, so duplicate ids are not rejected by Realm.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A double column that reads 0.0 until set; this class puts no sign or range limit on it.
     */
    private double amount;
    /**
     * A free string. SimpleReward reads a null type as empty, but this entity returns whatever is
     * stored, null included.
     */
    private String type;
    /**
     * A link to a shared prompt row that may be null; several rewards can point at the same
     * prompt.
     */
    private RealmPrompt prompt;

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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(RealmPrompt prompt) {
        this.prompt = prompt;
    }
}
