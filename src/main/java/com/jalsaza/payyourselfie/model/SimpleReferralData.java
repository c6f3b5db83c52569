package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

/**
 * The referring user's name and selfie image URL; a null value reads as an empty string, as the
 * @NonNull getters promise.
 */
public class SimpleReferralData implements ReferralData {

    private final String name;
    private final String selfieUrl;

    public SimpleReferralData(String name, String selfieUrl) {
        this.name = name;
        this.selfieUrl = selfieUrl;
    }

    @NonNull
    @Override
    public String getName() { return name == null ? "" : name; }

    @NonNull
    @Override
    public String getSelfieUrl() { return selfieUrl == null ? "" : selfieUrl; }
}
