/*
 * Keeps the latest balance from BalanceUpdatedEvent posts, starting from initialBalance. As an
 * Otto @Produce method, produceBalance hands that value to each new subscriber when it registers.
 */
package com.jalsaza.payyourselfie.service;

import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

public class BalanceService {
    Bus bus;
    /**
     * Overwritten by each balance event and read by getLatestBalance.
     */
    double lastBalance;

    public BalanceService(Bus bus, double initialBalance) {
        this.bus = bus;
        lastBalance = initialBalance;
        bus.register(this);
    }

    @Subscribe
    public void onBalanceUpdated(BalanceUpdatedEvent event) {
        lastBalance = event.balance;
    }

    @Produce
    public BalanceUpdatedEvent produceBalance() {
        return new BalanceUpdatedEvent(lastBalance);
    }

    public double getLatestBalance() {
        return lastBalance;
    }
}
