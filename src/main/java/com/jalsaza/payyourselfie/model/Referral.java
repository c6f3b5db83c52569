/*
 * Read-only view pairing the id of a referrer with a selfie id.
 */
package com.jalsaza.payyourselfie.model;

public interface Referral {
    String getReferrerId();
    String getSelfieId();
}
