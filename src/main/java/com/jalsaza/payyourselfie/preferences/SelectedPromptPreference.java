/*
 * Stores the selected prompt as a string preference under the key selected_prompt.
 */
package com.jalsaza.payyourselfie.preferences;

import android.content.SharedPreferences;

public class SelectedPromptPreference extends StringPreference {

    public SelectedPromptPreference(SharedPreferences preferences) {
        super(preferences, "selected_prompt");
    }

}
