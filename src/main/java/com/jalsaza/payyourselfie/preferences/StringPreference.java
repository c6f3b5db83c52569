package com.jalsaza.payyourselfie.preferences;

import android.content.SharedPreferences;

/**
 * One string value kept in SharedPreferences under a fixed key. Reads as null until set.
 */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    public boolean isSet() {
        return preferences.contains(key);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
