package com.jalsaza.payyourselfie.model;

/**
 * Plain in-memory PromptSetting with setters; the copy constructor takes another setting field by
 * field, keeping its prompt by reference.
 */
public class SimplePromptSetting extends SimpleSyncedObject implements PromptSetting {
    private Prompt prompt;
    private boolean hidden;
    private String userId;
    private boolean ageValidated;
    private boolean geoValidated;
    private boolean invalidated;
    private boolean completed;

    public SimplePromptSetting() {}

    public SimplePromptSetting(PromptSetting setting) {
        setLocalId(setting.getLocalId());
        setRemoteId(setting.getRemoteId());
        setCreatedAt(setting.getCreatedAt());
        setUpdatedAt(setting.getUpdatedAt());
        prompt = setting.getPrompt();
        hidden = setting.isHidden();
        userId = setting.getUserId();
        ageValidated = setting.isAgeValidated();
        geoValidated = setting.isGeoValidated();
        invalidated = setting.isInvalidated();
        completed = setting.isCompleted();
    }

    @Override
    public Prompt getPrompt() { return prompt; }

    public void setPrompt(Prompt prompt) { this.prompt = prompt; }

    @Override
    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }

    @Override
    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    @Override
    public boolean isAgeValidated() { return ageValidated; }

    public void setAgeValidated(boolean ageValidated) { this.ageValidated = ageValidated; }

    @Override
    public boolean isGeoValidated() { return geoValidated; }

    public void setGeoValidated(boolean geoValidated) { this.geoValidated = geoValidated; }

    @Override
    public boolean isInvalidated() { return invalidated; }

    public void setInvalidated(boolean invalidated) { this.invalidated = invalidated; }

    @Override
    public boolean isCompleted() { return completed; }

    public void setCompleted(boolean completed) { this.completed = completed; }
}
