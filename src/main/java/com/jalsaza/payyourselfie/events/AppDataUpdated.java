package com.jalsaza.payyourselfie.events;

/**
 * Has no fields, so the event type alone is the signal.
 */
public class AppDataUpdated {
    // event notifying when AppData is refreshed
}
