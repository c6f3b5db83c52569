/*
 * Declares the prompt table Realm stores: the prompt's text, its active flag and date window,
 * ordering and win threshold, sponsor branding, and the rules for age and location checks.
 * RealmPromptMessage, RealmPromptSetting, RealmReward and RealmSelfie link to rows of this table
 * through their prompt fields. Because those are links rather than copies, one stored prompt can
 * be shared by many such rows, and an edit to it shows through all of them.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a prompt. The objects Realm hands out are io.realm.RealmPromptRealmProxy
 * instances, which override these accessors to read and write a table row.
 */
public class RealmPrompt extends RealmObject {

    /**
     * No primary key is declared, so two rows may carry the same localId or remoteId unless the
     * code that writes them prevents it.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * headline, detail and description are three separate nullable text columns, and nothing here
     * derives one from another.
     */
    private String headline;
    private String detail;
    private String description;
    /**
     * Stored apart from startDate and endDate; this class does not check the flag against the date
     * window.
     */
    private boolean active;
    /**
     * Both dates may be null, and nothing orders them, so an end date before the start date can be
     * stored.
     */
    private Date startDate;
    private Date endDate;
    /**
     * minCountToWin and preferredOrder are int columns that read 0 when never set; this class puts
     * no bound on either.
     */
    private int minCountToWin;
    private int preferredOrder;
    private String sponsorName;
    /**
     * The sponsor image columns hold plain strings; nothing here checks their form.
     */
    private String smallSponsorImage;
    private String largeSponsorImage;
    /**
     * The age rule spans three columns: the flag that turns it on, the minimum age and the text to
     * show. minimumAge and the message are kept even while the flag is false.
     */
    private boolean ageValidationRequired;
    private int minimumAge;
    private String ageValidationMessage;
    /**
     * The location rule is a flag plus a centre and radius, all doubles that read 0.0 when unset.
     * So a required check with no centre stored is centred on latitude 0, longitude 0 with radius
     * 0.
     */
    private boolean geoValidationRequired;
    private double geoValidationRadius;
    private double geoValidationLatitude;
    private double geoValidationLongitude;
    private boolean previewable;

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

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getMinCountToWin() {
        return minCountToWin;
    }

    public void setMinCountToWin(int minCountToWin) {
        this.minCountToWin = minCountToWin;
    }

    public int getPreferredOrder() {
        return preferredOrder;
    }

    public void setPreferredOrder(int preferredOrder) {
        this.preferredOrder = preferredOrder;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSmallSponsorImage() {
        return smallSponsorImage;
    }

    public void setSmallSponsorImage(String smallSponsorImage) {
        this.smallSponsorImage = smallSponsorImage;
    }

    public String getLargeSponsorImage() {
        return largeSponsorImage;
    }

    public void setLargeSponsorImage(String largeSponsorImage) {
        this.largeSponsorImage = largeSponsorImage;
    }

    public boolean isAgeValidationRequired() {
        return ageValidationRequired;
    }

    public void setAgeValidationRequired(boolean ageValidationRequired) {
        this.ageValidationRequired = ageValidationRequired;
    }

    public int getMinimumAge() {
        return minimumAge;
    }

    public void setMinimumAge(int minimumAge) {
        this.minimumAge = minimumAge;
    }

    public String getAgeValidationMessage() {
        return ageValidationMessage;
    }

    public void setAgeValidationMessage(String ageValidationMessage) {
        this.ageValidationMessage = ageValidationMessage;
    }

    public boolean isGeoValidationRequired() {
        return geoValidationRequired;
    }

    public void setGeoValidationRequired(boolean geoValidationRequired) {
        this.geoValidationRequired = geoValidationRequired;
    }

    public double getGeoValidationRadius() {
        return geoValidationRadius;
    }

    public void setGeoValidationRadius(double geoValidationRadius) {
        this.geoValidationRadius = geoValidationRadius;
    }

    public double getGeoValidationLatitude() {
        return geoValidationLatitude;
    }

    public void setGeoValidationLatitude(double geoValidationLatitude) {
        this.geoValidationLatitude = geoValidationLatitude;
    }

    public double getGeoValidationLongitude() {
        return geoValidationLongitude;
    }

    public void setGeoValidationLongitude(double geoValidationLongitude) {
        this.geoValidationLongitude = geoValidationLongitude;
    }

    /**
     * Uses a get prefix where the other boolean accessors use is; it still returns the stored
     * column, which reads false until set.
     */
    public boolean getPreviewable() {
        return previewable;
    }

    public void setPreviewable(boolean previewable) {
        this.previewable = previewable;
    }
}
