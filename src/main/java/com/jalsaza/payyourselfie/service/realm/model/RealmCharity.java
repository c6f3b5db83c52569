/*
 * Declares the charity table that Realm persists: each non-static field is a column, and the
 * accessors are how the program reads or writes it. An instance made with new and not yet added to
 * Realm only holds these values in memory. Once it is managed, a setter called outside a Realm
 * write transaction throws.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a charity. The objects Realm hands out are io.realm.RealmCharityRealmProxy
 * instances, which override these accessors to read and write a table row.
 */
public class RealmCharity extends RealmObject {

    /**
     * localId and remoteId are plain columns with no primary-key or index annotation, so Realm
     * itself keeps neither unique.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * A primitive boolean, so a charity stored without a value reads false.
     */
    private boolean active;
    /**
     * Category is free text; nothing here limits it to a fixed set of values.
     */
    private String category;
    private String graphicUrl;
    private String organizationName;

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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public void setGraphicUrl(String graphicUrl) {
        this.graphicUrl = graphicUrl;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}
