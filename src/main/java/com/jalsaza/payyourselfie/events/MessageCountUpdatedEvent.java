/*
 * Event object carrying an updated message count as a long.
 */
package com.jalsaza.payyourselfie.events;

public class MessageCountUpdatedEvent {

    public long count;

    public MessageCountUpdatedEvent(long count) {
        this.count = count;
    }
}
