/*
 * Synced message text tied to a Prompt and a SharingChannel.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public interface PromptMessage extends SyncedObject {
    Prompt getPrompt();
    SharingChannel getSharingChannel();
    @NonNull String getMessage();
}
