package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

/**
 * Plain in-memory Reward with setters. The prompt is returned exactly as set and may be null.
 */
public class SimpleReward extends SimpleSyncedObject implements Reward {
    private String type;
    private double amount;
    private Prompt prompt;

    @NonNull
    @Override
    public String getType() {
        // A null type reads as an empty string to keep the @NonNull contract.
        return type == null ? "" : type;
    }

    public void setType(String type) { this.type = type; }

    @Override
    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    @Override
    public Prompt getPrompt() { return prompt; }

    public void setPrompt(Prompt prompt) { this.prompt = prompt; }
}
