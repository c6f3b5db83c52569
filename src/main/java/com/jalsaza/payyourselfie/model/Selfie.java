/*
 * Synced selfie record holding the owner user id, status, prompt, latitude and longitude, and
 * local and remote image URIs.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public interface Selfie extends SyncedObject {

    /**
     * RemotelySaveableTransaction stores this by ordinal, so the order of the constants matters.
     */
    public enum Status {
        AVAILABLE,
        DELETED
    }

    public String getUserId();

    public @NonNull Status getStatus();
    public Prompt getPrompt();
    public double getLatitude();
    public double getLongitude();

    public @NonNull String getLocalImageUri();
    public @NonNull String getRemoteImageUri();
}
