/*
 * Coordinates local-first writes: each change is stored through DatabaseService, and then an
 * intent starts SyncService to push it to the backend. The running balance is recomputed from the
 * database and posted on the Otto bus. The constructor registers this object on the bus, so it
 * recalculates the balance whenever app data is updated and sends the user to the login or lockout
 * screen when the user status changes. New selfies get the location from LocationService. Calls
 * that need the server directly, such as payout requests and location validation, go through
 * ApiService.
 */
package com.jalsaza.payyourselfie.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.activities.LockoutActivity;
import com.jalsaza.payyourselfie.activities.LoginActivity;
import com.jalsaza.payyourselfie.events.AppDataUpdated;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.events.DatabaseChangedEvent;
import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.jalsaza.payyourselfie.events.UserStatusChanged;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.RemotelySaveableTransaction;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleMessageSetting;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.User;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.List;

public class AppService {
    private static final String TAG = AppService.class.getSimpleName();

    private Application application;
    /**
     * Holds the same object as application and is used to build intents and start services.
     */
    Context context;
    ApiService apiService;
    DatabaseService databaseService;
    LocationService locationService;
    Bus bus;

    public AppService(Application application, ApiService apiService, DatabaseService databaseService, LocationService locationService, Bus bus) {
        this.application = application;
        this.context = application;
        this.apiService = apiService;
        this.databaseService = databaseService;
        this.locationService = locationService;
        this.bus = bus;

        // Registers the @Subscribe handlers below, and the constructor then posts an initial
        // balance computed from the database.
        this.bus.register(this);

        updateBalance();
    }

    /**
     * Starts SyncService with the given action and, when objectId is not null, passes it as
     * EXTRA_OBJECT_ID.
     */
    private void queueEvent(String action, String objectId) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(action);
        if (objectId != null) {
            intent.putExtra(SyncService.EXTRA_OBJECT_ID, objectId);
        }
        context.startService(intent);
    }

    public void startLocationUpdates() {
        locationService.startLocationUpdates();
    }

    /**
     * Starts a general sync with no object id.
     */
    public void sync() {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(SyncService.ACTION_SYNC);
        context.startService(intent);
    }

    public void handleInvalidatedAgePrompt(Prompt prompt) {
        databaseService.handleInvalidatedAgePrompt(prompt);
    }

    /**
     * Saves locally first so the queued sync event can carry the new local id. Returns a
     * SimplePromptSetting copy with that id set, leaving the argument unchanged.
     */
    public PromptSetting saveUserPromptSetting(PromptSetting setting) {
        String localId = databaseService.saveOrUpdatePromptSetting(setting);
        queueEvent(SyncService.ACTION_SAVE_SETTING, localId);
        SimplePromptSetting s = new SimplePromptSetting(setting);
        s.setLocalId(localId);
        return s;
    }

    public Transaction createSelfie(Prompt prompt, String imageUri) {
        // The selfie and its transaction are written between beginTransaction and
        // commitTransaction so that both records are stored together.
        databaseService.beginTransaction();

        SimpleSelfie selfie = new SimpleSelfie();
        selfie.setLocalImageUri(imageUri);
        selfie.setStatus(Selfie.Status.AVAILABLE);
        selfie.setPrompt(prompt);

        // The location is null when no fix is available yet, and the selfie is then saved without
        // coordinates.
        Location location = locationService.getLocation();
        if (location != null) {
            selfie.setLatitude(location.getLatitude());
            selfie.setLongitude(location.getLongitude());
        }

        String localSelfieId = databaseService.saveOrUpdateSelfie(selfie);
        selfie.setLocalId(localSelfieId);

        SimpleTransaction transaction = new SimpleTransaction();
        // Needs a current user, because getRemoteId is called on the result of getUser.
        transaction.setUserId(getUser().getRemoteId());

        // Only the prompt's first reward is used. With a null prompt or no rewards, the
        // transaction gets no reward and its value is not set here.
        if (prompt != null && prompt.getRewards() != null && !prompt.getRewards().isEmpty()) {
            Reward reward = prompt.getRewards().get(0);
            transaction.setReward(reward);
            transaction.setValue(reward.getAmount());
        }

        //Prevent the time from switching here...
        Date now = new Date();
        // Both timestamps take the same instant, so the record starts with equal created and
        // updated values.
        transaction.setCreatedAt(now);
        transaction.setUpdatedAt(now);
        transaction.setSelfie(selfie);
        transaction.setStatus(Transaction.Status.STARTED);
        transaction.setNeedsValidation(true);
        String localTransactionId = databaseService.saveOrUpdateTransaction(transaction);
        transaction.setLocalId(localTransactionId);

        databaseService.commitTransaction();

        // Posted after the commit so the recomputed balance reads the committed rows.
        updateBalance();

        // saveTransaction stores the transaction again and starts SyncService to upload it. The
        // returned transaction already carries its local id.
        saveTransaction(transaction);

        return transaction;
    }

    public void saveShareTransaction(Selfie selfie, String referralUrl) {
        // Allows at most one share transaction per selfie, so the call does nothing if one already
        // exists. A share is worth 0, and unlike createSelfie this path does not repost the
        // balance.
        if (databaseService.getShareTransaction(selfie) == null) {
            SimpleTransaction transaction = new SimpleTransaction();
            transaction.setUserId(getUser().getRemoteId());
            transaction.setType(Transaction.Type.SHARE);
            transaction.setShareChannel(Transaction.Channel.ANDROID);
            transaction.setShareUrl(referralUrl);
            transaction.setValue(0);
            transaction.setStatus(Transaction.Status.STARTED);
            transaction.setSelfie(selfie);

            String localTransactionId = databaseService.saveOrUpdateTransaction(transaction);
            transaction.setLocalId(localTransactionId);

            syncTransaction(transaction);
        }
    }

    /**
     * Saves the transaction, then hands SyncService a RemotelySaveableTransaction copy of it under
     * ACTION_SAVE_TRANSACTION. The id returned by the save is ignored, so the transaction keeps
     * whatever local id it already had.
     */
    public void saveTransaction(Transaction transaction) {
        databaseService.saveOrUpdateTransaction(transaction);
        syncTransaction(transaction);
    }

    public void syncTransaction(Transaction transaction) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(SyncService.ACTION_SAVE_TRANSACTION);
        RemotelySaveableTransaction remotelySaveableTransaction = new RemotelySaveableTransaction(transaction);
        intent.putExtra(SyncService.EXTRA_TRANSACTION, remotelySaveableTransaction);
        context.startService(intent);
    }

    /**
     * Starts SyncService once per unsynced transaction, and an empty list starts nothing.
     */
    public void syncUnsyncedTransactions() {
        List<Transaction> unsyncedTransactions = databaseService.getUnsyncedTransactions();

        for (Transaction transaction : unsyncedTransactions) {
            syncTransaction(transaction);
        }
    }

    /**
     * Deletion is soft. A copy of the transaction is saved with status DELETED, value 0 and no
     * reward, and its selfie copy is saved as DELETED with the local image cleared, so the
     * recomputed balance no longer counts the old value. A DELETE DatabaseChangedEvent is then
     * posted with the original local id.
     */
    public void deleteTransaction(Transaction transaction) {
        //Save the transaction with a new status of DELETED
        SimpleTransaction trans = new SimpleTransaction(transaction);
        trans.setStatus(Transaction.Status.DELETED);
        trans.setValue(0);
        trans.setReward(null);

        SimpleSelfie selfie = new SimpleSelfie(transaction.getSelfie());
        selfie.setStatus(Selfie.Status.DELETED);
        String localImage = selfie.getLocalImageUri();
        selfie.setLocalImageUri(null);
        trans.setSelfie(selfie);
        databaseService.saveOrUpdateSelfie(selfie);

        saveTransaction(trans);

        updateBalance();

        bus.post(new DatabaseChangedEvent(new DatabaseChangedEvent.Operation(DatabaseChangedEvent.Operation.Type.DELETE, transaction.getLocalId())));

        // The image file is removed through SyncService, with the saved URI as the object id, and
        // only when the selfie had one.
        if (!TextUtils.isEmpty(localImage)) {
            queueEvent(SyncService.ACTION_DELETE_SELFIE, localImage);
        }
    }

    public boolean requestPayout(String charityId) {
        // The payout result comes back synchronously, and a sync is started whatever it returned.
        boolean didPayout = apiService.requestPayout(charityId);
        sync();
        return didPayout;
    }

    public void validateLocation(Prompt prompt, double lat, double lon, GeoValidationCallback callback) {
        apiService.validateLocation(prompt, lat, lon, callback);
    }

    /**
     * Marks the message's setting DELETED locally through a SimpleMessageSetting copy and queues
     * ACTION_SAVE_MESSAGE_SETTING with that setting's local id. The message record itself is not
     * changed.
     */
    public void deleteMessage(Message message) {
        MessageSetting setting = databaseService.getSettingForMessage(message.getLocalId());
        SimpleMessageSetting s = SimpleMessageSetting.from(setting);
        s.setStatus(MessageSetting.Status.DELETED);
        databaseService.saveOrUpdateMessageSetting(s);
        queueEvent(SyncService.ACTION_SAVE_MESSAGE_SETTING, s.getLocalId());
    }

    public User getUser() {
        return apiService.getCurrentUser();
    }

    /**
     * Adds the value of each monetary transaction and subtracts each active payout. For example,
     * transactions of 2.00 and 0.50 with a 1.00 payout give 1.50. With nothing stored the result
     * is 0, and because the values are doubles, sums can carry floating-point rounding.
     */
    public double getCurrentBalance() {
        double balance = 0;

        List<Transaction> transactions = databaseService.getMonetaryTransactions();

        for (Transaction transaction : transactions) {
            balance += transaction.getValue();
        }

        List<Payout> payouts = databaseService.getActivePayouts();

        for (Payout payout : payouts) {
            balance -= payout.getAmount();
        }

        return balance;
    }

    @Subscribe
    public void onAppDataUpdated(AppDataUpdated event) {
        updateBalance();
    }

    @Subscribe
    public void onUserStatusChanged(UserStatusChanged event) {
        // Acts only when the application's class passes the isAssignableFrom check against
        // PayYourSelfieApp, and then starts the next screen from the current activity.
        if (application.getClass().isAssignableFrom(PayYourSelfieApp.class)) {
            PayYourSelfieApp payYourSelfieApp = (PayYourSelfieApp) application;
            Context activityStartingContext = payYourSelfieApp.getCurrentActivity();

            // A locked-out user goes to LockoutActivity, and any other user goes to LoginActivity.
            Class targetActivity = getUser().isLockedOut() ? LockoutActivity.class : LoginActivity.class;

            Intent intent = new Intent(activityStartingContext, targetActivity);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the target if the target is
            // already in the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityStartingContext.startActivity(intent);
        }
    }

    /**
     * Posts a zero balance without reading the database, and the next updateBalance posts the
     * computed value again.
     */
    public void resetBalance() {
        bus.post(new BalanceUpdatedEvent(0));
    }

    /**
     * Posts the balance recomputed from the database, and BalanceService keeps the last value it
     * receives.
     */
    private void updateBalance() {
        double balance = getCurrentBalance();
        bus.post(new BalanceUpdatedEvent(balance));
    }

    /**
     * Each unread setting is copied, saved as READ and queued for upload with the id the save
     * returns. The count event of 0 is posted even when the list is empty.
     */
    public void markAllMessagesRead() {
        List<MessageSetting> settings = databaseService.getUnreadMessageSettings();

        for (MessageSetting s : settings) {
            SimpleMessageSetting setting = SimpleMessageSetting.from(s);
            setting.setStatus(MessageSetting.Status.READ);
            String localId = databaseService.saveOrUpdateMessageSetting(setting);
            queueEvent(SyncService.ACTION_SAVE_MESSAGE_SETTING, localId);
        }

        bus.post(new MessageCountUpdatedEvent(0));
    }

    /**
     * Receives the result of validateLocation from ApiService.
     */
    public interface GeoValidationCallback {
        void onGeoValidationComplete(boolean valid);
    }
}
