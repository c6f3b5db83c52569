/*
 * Defines the contract for the remote backend: account login, signup and session, payouts and
 * referrals, and pulling and pushing synced data. Account calls report back through Callback,
 * which passes either a result or an exception. Payout and the save or update calls return their
 * result directly instead. Login failures can arrive as LoginException subtypes, which carry a
 * title as well as the message.
 */
package com.jalsaza.payyourselfie.service;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.ReferralData;
import com.jalsaza.payyourselfie.model.RemotelySaveableTransaction;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.User;

import java.util.Date;
import java.util.List;

public interface ApiService {

    User getCurrentUser();

    void login(String username, String password, Callback<User> callback);

    void signup(String email, String password, Date birthDate, String zipcode, Callback<Void> callback);

    /**
     * Reports the user, whether this login created a new account, and any error, all in one
     * callback.
     */
    void loginViaFacebook(Activity activity, ThirdPartyLoginCallback callback);

    void logout(Callback<Void> callback);

    void refreshCurrentUser(Callback<User> callback);

    void saveUser(User user);

    /**
     * Returns the outcome synchronously rather than through a callback.
     */
    boolean requestPayout(String charityId);

    void updateUserReferral(String referringUserId, Callback<Void> callback);

    /**
     * Must not return null, so callers can iterate the result directly.
     */
    @NonNull
    List<SyncedObject> getUserDataSinceDate(Date latestDate);

    /**
     * Takes one cutoff date each for app, user and message data. Must never return null.
     */
    @NonNull
    List<SyncedObject> getData(Date appDate, Date userDate, Date messageDate);

    Transaction insertOrUpdateTransaction(RemotelySaveableTransaction remotelySaveableTransaction);

    MessageSetting updateMessageSetting(MessageSetting settingToSave);

    PromptSetting insertOrUpdateUserPromptSetting(PromptSetting settingToSave);

    /**
     * Reports the outcome through AppService.GeoValidationCallback, not through this interface's
     * Callback.
     */
    void validateLocation(Prompt prompt, double lat, double lon, AppService.GeoValidationCallback callback);

    void getReferralData(String referrerId, String selfieId, Callback<ReferralData> callback);

    interface Callback<T> {
        void done(T result, Exception e);
    }

    interface ThirdPartyLoginCallback {
        void done(User user, boolean signedUp, Exception e);
    }

    class LoginException extends Exception {
        /**
         * Heading text kept alongside the exception message and read through getTitle.
         */
        private String title;

        public LoginException(String title, String message) {
            super(message);
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The subtypes let callers tell login failure cases apart by type, while all of them keep the
     * same title and message pair.
     */
    class EmailAlreadyExistsException extends LoginException {
        public EmailAlreadyExistsException(String title, String message) {
            super(title, message);
        }
    }

    class NoEmailException extends LoginException {
        public NoEmailException(String title, String message) {
            super(title, message);
        }
    }

    class LoginProviderException extends LoginException {
        public LoginProviderException(String title, String message) {
            super(title, message);
        }

    }
}
