package com.jalsaza.payyourselfie.model;

import java.util.Date;

/* Represents a generic object that works with the local storage / remote database */
public interface SyncedObject {

    // The local object ID
    String getLocalId();

    // The remote object ID
    String getRemoteId();

    // The time the object was created
    Date getCreatedAt();

    // The most recent time the object was updated
    Date getUpdatedAt();

}
