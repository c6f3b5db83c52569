/*
 * Declares the table of per-user prompt state that Realm stores: which user, which prompt, and
 * five flags covering the age check, the location check, completion, hiding and invalidation. Each
 * row pairs a userId string with a link to a RealmPrompt, so one prompt row can back settings for
 * many users.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for the user's setting for a prompt. The objects Realm hands out are
 * io.realm.RealmPromptSettingRealmProxy instances, which override these accessors to read and write
 * a table row.
 */
public class RealmPromptSetting extends RealmObject {

    /**
     * No primary key is declared, so Realm keeps neither id unique.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A plain string, not a link, and there is no unique constraint on userId plus prompt, so more
     * than one setting for the same user and prompt can be stored.
     */
    private String userId;
    /**
     * A link to the shared prompt row, not a copy; it may be null.
     */
    private RealmPrompt prompt;
    /**
     * All five flags are independent booleans that read false until set. This class keeps no rule
     * between them, such as completed requiring the validations.
     */
    private boolean ageValidated;
    private boolean geoValidated;
    private boolean completed;
    private boolean hidden;
    private boolean invalidated;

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

    public RealmPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(RealmPrompt prompt) {
        this.prompt = prompt;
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

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
