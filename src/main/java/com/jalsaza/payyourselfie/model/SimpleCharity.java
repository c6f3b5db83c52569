package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

/**
 * Plain in-memory Charity; a null string reads as an empty one, as the @NonNull getters promise.
 */
public class SimpleCharity extends SimpleSyncedObject implements Charity {
    private boolean active;
    private String organizationName;
    private String category;
    private String graphicUrl;

    @Override
    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    @NonNull
    @Override
    public String getOrganizationName() { return organizationName == null ? "" : organizationName; }

    public void setOrganizationName(String organizationName) { this.organizationName = organizationName; }

    @NonNull
    @Override
    public String getCategory() { return category == null ? "" : category; }

    public void setCategory(String category) { this.category = category; }

    @NonNull
    @Override
    public String getGraphicUrl() { return graphicUrl == null ? "" : graphicUrl; }

    public void setGraphicUrl(String graphicUrl) { this.graphicUrl = graphicUrl; }
}
