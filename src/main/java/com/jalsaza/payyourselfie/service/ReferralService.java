/*
 * Fetches a Referral asynchronously and reports either the result or an exception through
 * Callback.
 */
package com.jalsaza.payyourselfie.service;

import com.jalsaza.payyourselfie.model.Referral;

public interface ReferralService {
    void getReferral(Callback<Referral> callback);

    interface Callback<T> {
        public void done(T result, Exception e);
    }
}
