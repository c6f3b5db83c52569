/*
 * Synced reward with a non-null type string, an amount and a Prompt.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public interface Reward extends SyncedObject {

    public @NonNull String getType();
    public double getAmount();
    public Prompt getPrompt();
}
