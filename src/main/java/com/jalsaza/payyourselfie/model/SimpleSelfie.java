/*
 * Holds a selfie's owner, status, prompt, position and image locations in memory, on top of the
 * ids and timestamps SimpleSyncedObject keeps. It is either built empty and filled through
 * setters, or copied from any Selfie, in which case every value is read through the source's
 * getters.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

/**
 * Plain in-memory Selfie with setters; the copy constructor takes another Selfie field by field,
 * keeping its prompt by reference.
 */
public class SimpleSelfie extends SimpleSyncedObject implements Selfie {
    /**
     * May be null, and getUserId returns it as stored, unlike the image uri getters.
     */
    private String userId;
    /**
     * Left null when unset, but getStatus never passes that null on.
     */
    private Status status;
    private Prompt prompt;
    /**
     * Latitude and longitude are primitives, so an unset position reads as 0.0, 0.0, which looks
     * the same as a real point there.
     */
    private double latitude;
    private double longitude;
    private String localImageUri;
    private String remoteImageUri;

    public SimpleSelfie() {}

    /**
     * Reads everything through the source's getters, so a null argument throws
     * NullPointerException. Ids and timestamps go through the inherited setters because those
     * fields are private to SimpleSyncedObject. Getter fallbacks carry over: copying a
     * SimpleSelfie whose status and uris are null gives AVAILABLE and empty strings here, not
     * nulls.
     */
    public SimpleSelfie(Selfie selfie) {
        setLocalId(selfie.getLocalId());
        setRemoteId(selfie.getRemoteId());
        setCreatedAt(selfie.getCreatedAt());
        setUpdatedAt(selfie.getUpdatedAt());
        userId = selfie.getUserId();
        status = selfie.getStatus();
        prompt = selfie.getPrompt();
        latitude = selfie.getLatitude();
        longitude = selfie.getLongitude();
        localImageUri = selfie.getLocalImageUri();
        remoteImageUri = selfie.getRemoteImageUri();
    }

    @Override
    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    @NonNull
    @Override
    public Status getStatus() {
        // An unset status reads as AVAILABLE, so the @NonNull contract holds.
        return status != null ? status : Status.AVAILABLE;
    }

    public void setStatus(Status status) { this.status = status; }

    @Override
    public Prompt getPrompt() { return prompt; }

    public void setPrompt(Prompt prompt) { this.prompt = prompt; }

    @Override
    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    @Override
    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    @NonNull
    @Override
    public String getLocalImageUri() {
        // A null uri reads as an empty string to keep the @NonNull contract.
        return localImageUri == null ? "" : localImageUri;
    }

    public void setLocalImageUri(String localImageUri) { this.localImageUri = localImageUri; }

    @NonNull
    @Override
    public String getRemoteImageUri() {
        // Same empty-string fallback as the local uri, so callers can test for emptiness without a
        // null check.
        return remoteImageUri == null ? "" : remoteImageUri;
    }

    public void setRemoteImageUri(String remoteImageUri) { this.remoteImageUri = remoteImageUri; }
}
