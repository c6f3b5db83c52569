/*
 * Synced prompt definition made of display text, a PromptSetting and rewards, an active flag with
 * start and end dates, a minimum count to win and a preferred order, sponsor name and images, and
 * optional age and geo validation rules.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

import java.util.Date;
import java.util.List;

public interface Prompt extends SyncedObject {
    public @NonNull String getHeadline();
    public @NonNull String getDetail();
    public @NonNull String getDescription();

    public PromptSetting getPromptSetting();
    public List<Reward> getRewards();

    public boolean isActive();
    public @NonNull Date getStartDate();
    public @NonNull Date getEndDate();

    public int getMinCountToWin();
    public int getPreferredOrder();
    public boolean isPreviewable();

    public @NonNull String getSponsorName();
    public @NonNull String getSmallSponsorImage();
    public @NonNull String getLargeSponsorImage();

    public boolean isAgeValidationRequired();
    public int getMinimumAge();
    public @NonNull String getAgeValidationMessage();

    /**
     * Geo validation is described by a latitude and a longitude plus a radius, and these apply
     * when the required flag is set.
     */
    public boolean isGeoValidationRequired();
    public double getGeoValidationRadius();
    public double getGeoValidationLatitude();
    public double getGeoValidationLongitude();
}
