/*
 * Mutable PromptMessage holder whose getters return the set fields. getMessage alone turns a null
 * message into an empty string to meet its @NonNull contract.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public class SimplePromptMessage extends SimpleSyncedObject implements PromptMessage {
    private Prompt prompt;
    private SharingChannel sharingChannel;
    private String message;

    @Override
    public Prompt getPrompt() {
        return prompt;
    }

    public void setPrompt(Prompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public SharingChannel getSharingChannel() {
        return sharingChannel;
    }

    public void setSharingChannel(SharingChannel sharingChannel) {
        this.sharingChannel = sharingChannel;
    }

    @NonNull
    @Override
    public String getMessage() {
        // An unset message yields an empty string, while the prompt and the channel are returned
        // as is and can be null.
        if (message == null) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
