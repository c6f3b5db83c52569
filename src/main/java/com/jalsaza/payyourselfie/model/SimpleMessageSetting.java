package com.jalsaza.payyourselfie.model;

/**
 * Plain in-memory MessageSetting with setters. Message and status are returned exactly as set.
 */
public class SimpleMessageSetting extends SimpleSyncedObject implements MessageSetting {
    private Message message;
    private Status status;

    // Copy a setting field by field, keeping its message by reference
    public static SimpleMessageSetting from(MessageSetting in) {
        SimpleMessageSetting out = new SimpleMessageSetting();

        out.setLocalId(in.getLocalId());
        out.setRemoteId(in.getRemoteId());
        out.setCreatedAt(in.getCreatedAt());
        out.setUpdatedAt(in.getUpdatedAt());
        out.setMessage(in.getMessage());
        out.setStatus(in.getStatus());

        return out;
    }

    @Override
    public Message getMessage() { return message; }

    public void setMessage(Message message) { this.message = message; }

    @Override
    public Status getStatus() { return status; }

    public void setStatus(Status status) { this.status = status; }
}
