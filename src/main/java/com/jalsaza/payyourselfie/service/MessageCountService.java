/*
 * Caches the unread message count from MessageCountUpdatedEvent posts, starting at 0. Through
 * Otto's @Produce, it gives each new subscriber that count when it registers.
 */
package com.jalsaza.payyourselfie.service;

import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class MessageCountService {
    Bus bus;
    long lastCount;

    public MessageCountService(Bus bus) {
        this.bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onMessageCountUpdated(MessageCountUpdatedEvent event) {
        lastCount = event.count;
    }

    @Produce
    public MessageCountUpdatedEvent produceCount() {
        return new MessageCountUpdatedEvent(lastCount);
    }
}
