/*
 * Synced per-user state for one Prompt, made of hidden, age validated, geo validated, invalidated
 * and completed flags.
 */
package com.jalsaza.payyourselfie.model;

public interface PromptSetting extends SyncedObject {
    public Prompt getPrompt();
    public boolean isHidden();
    public String getUserId();
    public boolean isAgeValidated();
    public boolean isGeoValidated();
    public boolean isInvalidated();
    public boolean isCompleted();
}
