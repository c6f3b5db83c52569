package com.jalsaza.payyourselfie.events;

/**
 * Has no fields, so the event type alone signals the change.
 */
public class UserStatusChanged {

    // Use to broadcast a UserStatusChange
}
