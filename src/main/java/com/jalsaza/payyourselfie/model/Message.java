/*
 * Synced message record exposing a subject and a body text.
 */
package com.jalsaza.payyourselfie.model;

public interface Message extends SyncedObject {

    public String getSubject();
    public String getBody();
}
