/*
 * When the main activity is created, starts a referral lookup through ReferralService and asks
 * AppService to sync unsynced transactions. The referral arrives in a callback. When one is
 * present, its referrer id is forwarded to ApiService.updateUserReferral, and the outcome of that
 * call is only logged.
 */
package com.jalsaza.payyourselfie.util;

import android.util.Log;

import com.jalsaza.payyourselfie.model.Referral;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.ReferralService;

public class ApplicationLifecycleHelper {

    private static final String TAG = ApplicationLifecycleHelper.class.getSimpleName();

    private ApiService apiService;
    private AppService appService;
    private ReferralService referralService;

    public ApplicationLifecycleHelper(final AppService appService, final ApiService apiService, final ReferralService referralService) {
        this.appService = appService;
        this.apiService = apiService;
        this.referralService = referralService;
    }

    public void onMainActivityCreated() {
        updateReferralData();
        appService.syncUnsyncedTransactions();
    }

    private void updateReferralData() {
        referralService.getReferral(new ReferralService.Callback<Referral>() {
            @Override
            public void done(Referral result, Exception exception) {
                // Errors and a null result are dropped without logging. A referral whose referrer
                // id is null still goes to the API.
                if (result != null) {
                    onReferringUserReceived(result.getReferrerId());
                }
            }
        });
    }

    private void onReferringUserReceived(final String referringUserId) {
        // The "null" text is used only in the log line; the API call receives the original,
        // possibly null, id.
        final String notNullReferringUserId = referringUserId == null ? "null" : referringUserId;
        apiService.updateUserReferral(referringUserId, new ApiService.Callback<Void>() {
            @Override
            public void done(Void result, Exception exception) {
                Log.d(TAG, "updated user referral with " + notNullReferringUserId);
            }
        });
    }
}
