/*
 * Holds a transaction's fields in a plain mutable object that implements Transaction through
 * getters and setters. A copy can be made from any Transaction with either the static of factory
 * or the copy constructor. Both read every field through the interface getters, so the result
 * reflects what the source reports rather than its raw fields. Four getters fill in a fallback
 * when their field is null, so the @NonNull promises of Transaction hold even for an object built
 * with the no-argument constructor and never given those values.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

import java.util.Date;

/* Represents an actual transaction in the database */
public class SimpleTransaction implements Transaction {

    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    private String userId;
    private Selfie selfie;
    private Reward reward;
    private Type type;
    private Status status;
    private boolean ageValidated;
    private boolean geoValidated;
    private boolean needsValidation;
    private double value;
    private Channel shareChannel;
    private String shareUrl;

    // Convert a normal Transaction object to a SimpleTransaction
    public static SimpleTransaction of(Transaction object) {
        // Reads each value through the source's getters and stores it with the setters, and a null
        // argument fails with a NullPointerException at the first getter call. Because a
        // SimpleTransaction's getters apply defaults, copying one whose type was never set yields
        // a copy whose type field is PROMPT rather than null.
        SimpleTransaction out = new SimpleTransaction();

        out.setLocalId(object.getLocalId());
        out.setRemoteId(object.getRemoteId());
        out.setCreatedAt(object.getCreatedAt());
        out.setUpdatedAt(object.getUpdatedAt());
        out.setUserId(object.getUserId());
        out.setSelfie(object.getSelfie());
        out.setReward(object.getReward());
        out.setType(object.getType());
        out.setStatus(object.getStatus());
        out.setValue(object.getValue());
        out.setAgeValidated(object.isAgeValidated());
        out.setGeoValidated(object.isGeoValidated());
        out.setNeedsValidation(object.needsValidation());
        out.setShareChannel(object.getShareChannel());
        out.setShareUrl(object.getShareUrl());

        return out;
    }

    public SimpleTransaction() {}

    // Copy an existing transaction
    public SimpleTransaction(Transaction object) {
        localId = object.getLocalId();
        remoteId = object.getRemoteId();
        createdAt = object.getCreatedAt();
        updatedAt = object.getUpdatedAt();
        userId = object.getUserId();
        selfie = object.getSelfie();
        reward = object.getReward();
        type = object.getType();
        status = object.getStatus();
        value = object.getValue();
        ageValidated = object.isAgeValidated();
        geoValidated = object.isGeoValidated();
        needsValidation = object.needsValidation();
        shareChannel = object.getShareChannel();
        shareUrl = object.getShareUrl();
    }

    @Override
    public String getLocalId() { return localId; }

    public void setLocalId(String localId) { this.localId = localId; }

    @Override
    public String getRemoteId() { return remoteId; }

    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }

    @Override
    public Date getCreatedAt() { return createdAt; }

    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }

    @Override
    public Date getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }

    @Override
    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    @Override
    public Selfie getSelfie() { return selfie; }

    public void setSelfie(Selfie selfie) { this.selfie = selfie; }

    @Override
    public Reward getReward() { return reward; }

    public void setReward(Reward reward) { this.reward = reward; }

    @NonNull
    @Override
    public Type getType() {
        // A missing type reads as PROMPT, not as the enum's UNKNOWN value.
        return type != null ? type : Type.PROMPT;
    }

    public void setType(Type type) { this.type = type; }

    @NonNull
    @Override
    public Status getStatus() {
        // A missing status reads as COMPLETED, so an object whose status was never set looks
        // finished to callers.
        return status != null ? status : Status.COMPLETED;
    }

    public void setStatus(Status status) { this.status = status; }

    @Override
    public double getValue() { return value; }

    public void setValue(double value) { this.value = value; }

    @Override
    public boolean isAgeValidated() { return ageValidated; }

    public void setAgeValidated(boolean ageValidated) { this.ageValidated = ageValidated; }

    @Override
    public boolean isGeoValidated() { return geoValidated; }

    public void setGeoValidated(boolean geoValidated) { this.geoValidated = geoValidated; }

    @Override
    public boolean needsValidation() { return needsValidation; }

    public void setNeedsValidation(boolean needsValidation) { this.needsValidation = needsValidation; }

    @NonNull
    @Override
    public Channel getShareChannel() {
        // A null channel reads as OTHER.
        return shareChannel != null ? shareChannel : Channel.OTHER;
    }

    public void setShareChannel(Channel shareChannel) { this.shareChannel = shareChannel; }

    @NonNull
    @Override
    public String getShareUrl() {
        // A null URL comes back as an empty string, so callers never receive null.
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }

}
