/*
 * Synced record tying a Message to a status of unread, read or deleted.
 */
package com.jalsaza.payyourselfie.model;

public interface MessageSetting extends SyncedObject {

    public enum Status {
        UNREAD,
        READ,
        DELETED
    }

    public Message getMessage();
    public Status getStatus();
}
