/*
 * Declares the selfie table Realm stores: the owner, local and remote image locations, an optional
 * prompt link, a numeric status and a position. RealmTransaction links to these rows through its
 * selfie field. Unlike SimpleSelfie, every getter here returns the stored value as it is, null
 * included, with no fallback.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a selfie. The objects Realm hands out are io.realm.RealmSelfieRealmProxy
 * instances, which override these accessors to read and write a table row.
 */
public class RealmSelfie extends RealmObject {

    /**
     * No primary key is declared, so Realm does not keep localId or remoteId unique.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    private String userId;
    /**
     * The image locations are two separate nullable columns, and setting one leaves the other
     * unchanged.
     */
    private String localImageUri;
    private String remoteImageUri;
    /**
     * hasPrompt is stored apart from the prompt link, and this class does not keep the two in
     * step: a row may hold true with a null prompt, or false with one set.
     */
    private boolean hasPrompt;
    private RealmPrompt prompt;
    /**
     * An int code with no mapping here, while SimpleSelfie holds a Status value instead; it reads
     * 0 until set.
     */
    private int status;
    /**
     * Latitude and longitude are doubles that read 0.0 when unset, so a selfie stored without a
     * position looks like one taken at 0, 0.
     */
    private double latitude;
    private double longitude;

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

    public String getLocalImageUri() {
        return localImageUri;
    }

    public void setLocalImageUri(String localImageUri) {
        this.localImageUri = localImageUri;
    }

    public String getRemoteImageUri() {
        return remoteImageUri;
    }

    public void setRemoteImageUri(String remoteImageUri) {
        this.remoteImageUri = remoteImageUri;
    }

    public boolean isHasPrompt() {
        return hasPrompt;
    }

    public void setHasPrompt(boolean hasPrompt) {
        this.hasPrompt = hasPrompt;
    }

    public RealmPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(RealmPrompt prompt) {
        this.prompt = prompt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
