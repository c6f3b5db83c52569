/*
 * Declares the table of sharing messages Realm stores for prompts: each row links one RealmPrompt
 * and carries a channel number and message text. The prompt field is a link, so several rows can
 * point at the same prompt.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm entity for a prompt's sharing message. The objects Realm hands out are
 * io.realm.RealmPromptMessageRealmProxy instances, which override these accessors to read and write
 * a table row.
 */
public class RealmPromptMessage extends RealmObject {

    private String localId;
    private String remoteId;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Holds a Realm link to the prompt row, not a copy of its values, so later changes to that
     * prompt show through here; the link may be null.
     */
    private RealmPrompt prompt;
    /**
     * An int code with no mapping in this class; it reads 0 until set. Nothing stops two rows from
     * sharing both a prompt and a channel.
     */
    private int sharingChannel;
    /**
     * The text is stored as given and may be null.
     */
    private String message;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public RealmPrompt getPrompt() {
        return prompt;
    }

    public void setPrompt(RealmPrompt prompt) {
        this.prompt = prompt;
    }

    public int getSharingChannel() {
        return sharingChannel;
    }

    public void setSharingChannel(int sharingChannel) {
        this.sharingChannel = sharingChannel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
