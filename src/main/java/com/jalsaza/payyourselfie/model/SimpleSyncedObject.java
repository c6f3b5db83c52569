package com.jalsaza.payyourselfie.model;

import java.util.Date;

/**
 * The ids and timestamps every Simple model carries, with setters; each is returned exactly as
 * set and may be null.
 */
public abstract class SimpleSyncedObject implements SyncedObject {
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;

    @Override
    public String getLocalId() { return localId; }

    public void setLocalId(String localId) { this.localId = localId; }

    @Override
    public String getRemoteId() { return remoteId; }

    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }

    @Override
    public Date getCreatedAt() { return createdAt; }

    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }

    @Override
    public Date getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }
}
