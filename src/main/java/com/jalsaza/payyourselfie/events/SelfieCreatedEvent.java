/*
 * Event object carrying a Transaction, set by the constructor in a public field.
 */
package com.jalsaza.payyourselfie.events;

import com.jalsaza.payyourselfie.model.Transaction;

public class SelfieCreatedEvent {
    public Transaction transaction;

    public SelfieCreatedEvent(Transaction transaction) {
        this.transaction = transaction;
    }
}
