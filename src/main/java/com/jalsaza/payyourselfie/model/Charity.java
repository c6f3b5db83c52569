/*
 * Synced organization record with an active flag, name, category and graphic URL.
 */
package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

public interface Charity extends SyncedObject {
    boolean isActive();
    @NonNull String getOrganizationName();
    @NonNull String getCategory();
    @NonNull String getGraphicUrl();
}
