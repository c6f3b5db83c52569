/*
 * Exposes a display name and a selfie URL, both declared non-null.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public interface ReferralData {
    @NonNull String getName();
    @NonNull String getSelfieUrl();
}
