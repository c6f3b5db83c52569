package com.jalsaza.payyourselfie.model;

/**
 * Plain in-memory Message; subject and body are returned exactly as set and may be null.
 */
public class SimpleMessage extends SimpleSyncedObject implements Message {
    private String subject;
    private String body;

    @Override
    public String getSubject() { return subject; }

    public void setSubject(String subject) { this.subject = subject; }

    @Override
    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }
}
