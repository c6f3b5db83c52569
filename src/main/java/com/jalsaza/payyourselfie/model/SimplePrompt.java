/*
 * Mutable in-memory Prompt in which every getter returns a private field and each field has a
 * public setter. The no-argument constructor leaves fields at Java defaults, so callers such as
 * RemotelySaveableTransaction.getSimplePrompt can fill in only what they have. The copy
 * constructor snapshots another Prompt through its getters. Only the start and end date getters
 * replace a null value, using the epoch, so those two never return null.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

import java.util.Date;
import java.util.List;

public class SimplePrompt implements Prompt {
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Holds whatever list reference it is given, since neither setRewards nor the copy constructor
     * copies the list.
     */
    private List<Reward> rewards;
    private String headline;
    private String detail;
    private String description;
    /**
     * Kept only as a reference, and nothing in this class makes the setting point back at this
     * prompt.
     */
    private PromptSetting mPromptSetting;
    private boolean active;
    /**
     * Either date may be null internally, and the date getters then return a new Date(0) instead.
     */
    private Date startDate;
    private Date endDate;
    private int minCountToWin;
    private int preferredOrder;
    private String sponsorName;
    private String smallSponsorImage;
    private String largeSponsorImage;
    private boolean ageValidationRequired;
    private int minimumAge;
    private String ageValidationMessage;
    private boolean geoValidationRequired;
    private double geoValidationRadius;
    private double geoValidationLatitude;
    private double geoValidationLongitude;
    private boolean previewable;

    public SimplePrompt() {}

    /**
     * Takes a field-by-field snapshot through the source's getters, so values are what those
     * getters return. For example, a SimplePrompt source with no start date yields a copy whose
     * startDate is the epoch Date(0), not null. Dates, rewards and the setting are stored as
     * returned, without copying.
     */
    public SimplePrompt(Prompt prompt) {
        localId = prompt.getLocalId();
        remoteId = prompt.getRemoteId();
        createdAt = prompt.getCreatedAt();
        updatedAt = prompt.getUpdatedAt();
        rewards = prompt.getRewards();
        headline = prompt.getHeadline();
        detail = prompt.getDetail();
        description = prompt.getDescription();
        mPromptSetting = prompt.getPromptSetting();
        active = prompt.isActive();
        startDate = prompt.getStartDate();
        endDate = prompt.getEndDate();
        minCountToWin = prompt.getMinCountToWin();
        preferredOrder = prompt.getPreferredOrder();
        sponsorName = prompt.getSponsorName();
        smallSponsorImage = prompt.getSmallSponsorImage();
        largeSponsorImage = prompt.getLargeSponsorImage();
        ageValidationRequired = prompt.isAgeValidationRequired();
        minimumAge = prompt.getMinimumAge();
        ageValidationMessage = prompt.getAgeValidationMessage();
        geoValidationRequired = prompt.isGeoValidationRequired();
        geoValidationRadius = prompt.getGeoValidationRadius();
        geoValidationLatitude = prompt.getGeoValidationLatitude();
        geoValidationLongitude = prompt.getGeoValidationLongitude();
        previewable = prompt.isPreviewable();
    }

    @Override
    public boolean isPreviewable() {
        return previewable;
    }

    public void setPreviewable(boolean previewable) {
        this.previewable = previewable;
    }

    /**
     * getLocalId, getRemoteId, getCreatedAt and getUpdatedAt are inherited through SyncedObject
     * rather than declared by Prompt.
     */
    @Override
    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    @Override
    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @NonNull
    @Override
    public String getHeadline() {
        // Returns the stored value as is, like the other string getters, since only the two date
        // getters substitute a default.
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    @NonNull
    @Override
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @NonNull
    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public PromptSetting getPromptSetting() {
        return mPromptSetting;
    }

    public void setPromptSetting(PromptSetting setting) {
        mPromptSetting = setting;
    }

    @Override
    public List<Reward> getRewards() {
        return rewards;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRewards.
     */
    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @NonNull
    @Override
    public Date getStartDate() {
        // An unset start returns a new Date(0) on each call, so mutating it cannot affect this
        // prompt. A set date is returned as the same mutable object.
        return startDate != null ? startDate : new Date(0);
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @NonNull
    @Override
    public Date getEndDate() {
        // An unset end date also reads as the epoch, which is earlier than any later time, so an
        // unset end falls before the current time.
        return endDate != null ? endDate : new Date(0);
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public int getMinCountToWin() {
        return minCountToWin;
    }

    public void setMinCountToWin(int minCountToWin) {
        this.minCountToWin = minCountToWin;
    }

    @Override
    public int getPreferredOrder() {
        return preferredOrder;
    }

    public void setPreferredOrder(int preferredOrder) {
        this.preferredOrder = preferredOrder;
    }

    @NonNull
    @Override
    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    @NonNull
    @Override
    public String getSmallSponsorImage() {
        return smallSponsorImage;
    }

    public void setSmallSponsorImage(String smallSponsorImage) {
        this.smallSponsorImage = smallSponsorImage;
    }

    @NonNull
    @Override
    public String getLargeSponsorImage() {
        return largeSponsorImage;
    }

    public void setLargeSponsorImage(String largeSponsorImage) {
        this.largeSponsorImage = largeSponsorImage;
    }

    @Override
    public boolean isAgeValidationRequired() {
        return ageValidationRequired;
    }

    public void setAgeValidationRequired(boolean ageValidationRequired) {
        this.ageValidationRequired = ageValidationRequired;
    }

    @Override
    public int getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(int minimumAge) {
        this.minimumAge = minimumAge;
    }

    @NonNull
    @Override
    public String getAgeValidationMessage() {
        return ageValidationMessage;
    }

    public void setAgeValidationMessage(String ageValidationMessage) {
        this.ageValidationMessage = ageValidationMessage;
    }

    @Override
    public boolean isGeoValidationRequired() {
        return geoValidationRequired;
    }

    public void setGeoValidationRequired(boolean geoValidationRequired) {
        this.geoValidationRequired = geoValidationRequired;
    }

    @Override
    public double getGeoValidationRadius() {
        return geoValidationRadius;
    }

    public void setGeoValidationRadius(double geoValidationRadius) {
        this.geoValidationRadius = geoValidationRadius;
    }

    @Override
    public double getGeoValidationLatitude() {
        return geoValidationLatitude;
    }

    public void setGeoValidationLatitude(double geoValidationLatitude) {
        this.geoValidationLatitude = geoValidationLatitude;
    }

    @Override
    public double getGeoValidationLongitude() {
        return geoValidationLongitude;
    }

    public void setGeoValidationLongitude(double geoValidationLongitude) {
        this.geoValidationLongitude = geoValidationLongitude;
    }
}
