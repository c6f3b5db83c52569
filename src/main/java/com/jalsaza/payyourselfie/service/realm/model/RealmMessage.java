/*
 * Declares the message table Realm stores: ids, timestamps, a subject, a body and a numeric
 * status. RealmMessageSetting links to these rows through its message field, so one message row
 * can back several settings.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a message. The objects Realm hands out are io.realm.RealmMessageRealmProxy
 * instances, which override these accessors to read and write a table row.
 */
public class RealmMessage extends RealmObject {

    /**
     * No primary key is declared, so Realm does not stop two rows from sharing a localId or
     * remoteId.
     */
    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    private String subject;
    private String body;
    /**
     * Status is a plain int column with no mapping in this class, and an unset value reads 0.
     */
    private int status;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
