/*
 * Event object carrying a new balance value in a public field.
 */
package com.jalsaza.payyourselfie.events;

public class BalanceUpdatedEvent {
    public double balance; // new balance

    public BalanceUpdatedEvent(double balance) {
        this.balance = balance;
    }
}
