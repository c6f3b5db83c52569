/*
 * Declares the transaction table Realm stores: the user, links to the selfie and reward involved,
 * int type and status codes, a value, validation flags and sharing details. The selfie and reward
 * fields link to rows of the RealmSelfie and RealmReward tables, and each of those can link a
 * RealmPrompt, so a transaction can reach a prompt through either one.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a transaction. The objects Realm hands out are
 * io.realm.RealmTransactionRealmProxy instances, which override these accessors to read and write a
 * table row.
 */
public class RealmTransaction extends RealmObject {

    /**
     * No primary key is declared, so Realm does not keep either id unique.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A plain string rather than a link, and nothing here checks it against the linked selfie's
     * own userId.
     */
    private String userId;
    /**
     * Both links may be null. A link that is set refers to the stored row, so later edits to that
     * selfie or reward show through here.
     */
    private RealmSelfie selfie;
    private RealmReward reward;
    /**
     * type, status and shareChannel are int codes with no mapping in this class, and each reads 0
     * until set.
     */
    private int type;
    private int status;
    /**
     * A double kept apart from the linked reward's amount; nothing here copies one into the other
     * or compares them.
     */
    private double value;
    /**
     * ageValidated, geoValidated and needsValidation are independent booleans that read false
     * until set, and this class enforces no rule linking them.
     */
    private boolean ageValidated;
    private boolean geoValidated;
    private boolean needsValidation;
    private int shareChannel;
    /**
     * Stored as given and may be null; nothing here checks its form or ties it to shareChannel.
     */
    private String shareUrl;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public RealmSelfie getSelfie() {
        return selfie;
    }

    public void setSelfie(RealmSelfie selfie) {
        this.selfie = selfie;
    }

    public RealmReward getReward() {
        return reward;
    }

    public void setReward(RealmReward reward) {
        this.reward = reward;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isAgeValidated() {
        return ageValidated;
    }

    public void setAgeValidated(boolean ageValidated) {
        this.ageValidated = ageValidated;
    }

    public boolean isGeoValidated() {
        return geoValidated;
    }

    public void setGeoValidated(boolean geoValidated) {
        this.geoValidated = geoValidated;
    }

    public boolean isNeedsValidation() {
        return needsValidation;
    }

    public void setNeedsValidation(boolean needsValidation) {
        this.needsValidation = needsValidation;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
