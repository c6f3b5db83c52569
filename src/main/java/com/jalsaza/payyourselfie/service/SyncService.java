/*
 * Runs background jobs on one worker thread, with the intent's action choosing the job. The jobs
 * are: pulling changed data from the server into the local database, pushing one prompt setting,
 * transaction or message setting to the server and writing the returned remote ids back, or
 * deleting a selfie file. onCreate fills the injected Bus, DatabaseServiceFactory and ApiService
 * and builds one DatabaseService, which is kept in a field and shared by every job. Each job that
 * uses the database calls close on it when it ends. Results reach the rest of the app as events
 * posted on the bus.
 */
package com.jalsaza.payyourselfie.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.events.AppDataUpdated;
import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.jalsaza.payyourselfie.events.UserStatusChanged;
import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.RemotelySaveableTransaction;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleMessageSetting;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;
import com.jalsaza.payyourselfie.model.User;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * IntentService hands intents to onHandleIntent one at a time on its single worker thread, so two
 * jobs never touch the shared databaseService field at once.
 */
public class SyncService extends IntentService {
    private static final String TAG = SyncService.class.getSimpleName();

    /**
     * The meaning of this extra depends on the action: a prompt setting id, a message setting id,
     * or a selfie file path.
     */
    public static final String EXTRA_OBJECT_ID = "object_id";
    /**
     * Read only for ACTION_SAVE_TRANSACTION, where its value is a Parcelable
     * RemotelySaveableTransaction.
     */
    public static final String EXTRA_TRANSACTION = "EXTRA_TRANSACTION";
    /**
     * These strings are matched in onHandleIntent. An intent whose action matches none of them
     * falls through the switch and does nothing.
     */
    public static final String ACTION_SYNC = "sync";
    public static final String ACTION_SAVE_SETTING = "save_setting";
    public static final String ACTION_SAVE_TRANSACTION = "save_transaction";
    public static final String ACTION_SAVE_MESSAGE_SETTING = "save_message_setting";
    public static final String ACTION_DELETE_SELFIE = "delete_selfie";

    /**
     * The three injected fields are package-private, so the inject adapter can assign them
     * directly. They stay null until onCreate runs the injection.
     */
    @Inject
    Bus bus;

    @Inject
    DatabaseServiceFactory databaseServiceFactory;

    @Inject
    ApiService apiService;

    /**
     * Built from the factory once per service instance, after injection, and reused by every job
     * this instance handles.
     */
    private DatabaseService databaseService;

    public SyncService() {
        // The parameter is the name of the worker thread.
        super(SyncService.class.getName());
    }

    @Override
    public void onCreate() {
        // Injection must come before the factory call below, because databaseServiceFactory is
        // null until inject(this) has run.
        super.onCreate();
        ((PayYourSelfieApp) getApplication()).inject(this);

        databaseService = databaseServiceFactory.buildDatabaseService();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A switch on a String throws NullPointerException when the value is null, so an intent
        // with no action fails here rather than being ignored.
        String action = intent.getAction();

        switch (action) {
            case ACTION_SYNC:
                syncData();
                break;
            case ACTION_SAVE_SETTING:
                String settingId = intent.getStringExtra(EXTRA_OBJECT_ID);
                saveSetting(settingId);
                break;
            case ACTION_SAVE_TRANSACTION:
                RemotelySaveableTransaction remotelySaveableTransaction = intent.getExtras().getParcelable(EXTRA_TRANSACTION);
                saveTransaction(remotelySaveableTransaction);
                break;
            case ACTION_SAVE_MESSAGE_SETTING:
                String messageSettingId = intent.getStringExtra(EXTRA_OBJECT_ID);
                saveMessageSetting(messageSettingId);
                break;
            case ACTION_DELETE_SELFIE:
                String selfiePath = intent.getStringExtra(EXTRA_OBJECT_ID);
                deleteSelfie(selfiePath);
                break;
        }
    }

    private void syncData() {
        // The newest stored date for each of app, user and message data is passed to getData,
        // which chooses from these what to return.
        Date latestAppDataDate = databaseService.getLatestAppDataDate();
        Date latestUserDataDate = databaseService.getLatestUserDataDate();
        Date latestMessageDataDate = databaseService.getLatestMessageDataDate();

        List<SyncedObject> objectList = apiService.getData(latestAppDataDate, latestUserDataDate, latestMessageDataDate);

        // On an empty list nothing is saved and no event is posted. The database is closed either way.
        if (!objectList.isEmpty()) {
            List<Prompt> prompts = new ArrayList<>();
            List<PromptSetting> promptSettings = new ArrayList<>();
            List<Reward> rewards = new ArrayList<>();
            List<PromptMessage> promptMessages = new ArrayList<>();

            List<Selfie> selfies = new ArrayList<>();
            List<Transaction> transactions = new ArrayList<>();
            List<Payout> payouts = new ArrayList<>();
            List<TransactionPayout> transactionPayouts = new ArrayList<>();

            List<Message> messages = new ArrayList<>();
            List<MessageSetting> messageSettings = new ArrayList<>();

            List<Charity> charities = new ArrayList<>();

            // Sorts each object into its type's list. The first matching instanceof wins, so an
            // object of two listed types goes only into the earlier list, and an object of none of
            // them is dropped.
            for (SyncedObject object : objectList) {
                if (object instanceof Prompt) {
                    prompts.add((Prompt) object);
                } else if (object instanceof PromptSetting) {
                    promptSettings.add((PromptSetting) object);
                } else if (object instanceof Reward) {
                    rewards.add((Reward) object);
                } else if (object instanceof PromptMessage) {
                    promptMessages.add((PromptMessage) object);
                } else if (object instanceof Selfie) {
                    selfies.add((Selfie) object);
                } else if (object instanceof Transaction) {
                    transactions.add((Transaction) object);
                } else if (object instanceof Payout) {
                    payouts.add((Payout) object);
                } else if (object instanceof TransactionPayout) {
                    transactionPayouts.add((TransactionPayout) object);
                } else if (object instanceof Message) {
                    messages.add((Message) object);
                } else if (object instanceof MessageSetting) {
                    messageSettings.add((MessageSetting) object);
                } else if (object instanceof Charity) {
                    charities.add((Charity) object);
                }
            }

            // Every save below, plus the creation of missing settings, happens inside one database
            // transaction that is committed after createMissingMessageSettings.
            databaseService.beginTransaction();

            for (Prompt prompt : prompts) {
                databaseService.saveOrUpdatePrompt(prompt);
            }

            for (PromptSetting promptSetting : promptSettings) {
                databaseService.saveOrUpdatePromptSetting(promptSetting);
            }

            for (Reward reward : rewards) {
                databaseService.saveOrUpdateReward(reward);
            }

            for (PromptMessage promptMessage : promptMessages) {
                databaseService.saveOrUpdatePromptMessage(promptMessage);
            }

            for (Selfie selfie : selfies) {
                databaseService.saveOrUpdateSelfie(selfie);
            }

            for (Transaction transaction : transactions) {
                databaseService.saveOrUpdateTransaction(transaction);
            }

            for (Payout payout : payouts) {
                databaseService.saveOrUpdatePayout(payout);
            }

            for (TransactionPayout transactionPayout: transactionPayouts) {
                databaseService.saveOrUpdateTransactionPayout(transactionPayout);
            }

            for (Message message : messages) {
                databaseService.saveOrUpdateMessage(message);
            }

            for (MessageSetting messageSetting : messageSettings) {
                databaseService.saveOrUpdateMessageSetting(messageSetting);
            }

            for (Charity charity : charities) {
                databaseService.saveOrUpdateCharity(charity);
            }

            // The settings created here are kept so they can be pushed to the server after the
            // commit. The result of the message-settings call is not used.
            List<PromptSetting> createdPromptSettingList = databaseService.createMissingPromptSettings(prompts);
            databaseService.createMissingMessageSettings(messages);

            databaseService.commitTransaction();

            // The locked-out flag is read before the refresh so the callback can compare the old
            // state against the refreshed user. The anonymous class captures it as an effectively
            // final local.
            boolean userWasLockedOutBeforeRefreshing = apiService.getCurrentUser().isLockedOut();

            apiService.refreshCurrentUser(new ApiService.Callback<User>() {
                @Override
                public void done(User user, Exception e) {
                    // A failed refresh gives no user, and so no change to post.
                    if (user != null && userWasLockedOutBeforeRefreshing != user.isLockedOut()) {
                        bus.post(new UserStatusChanged());
                    }
                }
            });

            // These events are posted after the commit, so listeners that query the database find
            // the newly saved rows and the new unread count.
            bus.post(new AppDataUpdated());

            long unreadCount = databaseService.getUnreadMessageCount();
            bus.post(new MessageCountUpdatedEvent(unreadCount));

            // Each newly created prompt setting is sent through sendSetting, whose write of the
            // server id falls outside the committed transaction.
            for (PromptSetting promptSetting : createdPromptSettingList) {
                sendSetting(promptSetting);
            }
        }

        // Reached whether or not the server returned anything.
        databaseService.close();
    }

    private void saveSetting(String promptSettingId) {
        // This is null when no setting has that id. In that case nothing is sent, but the database
        // is still closed.
        final PromptSetting promptSetting = databaseService.getPromptSetting(promptSettingId);
        if (promptSetting != null) {
            sendSetting(promptSetting);
        }

        databaseService.close();
    }

    /**
     * The server's id is stored back, so the row a later sync brings updates this setting instead
     * of adding a second one for the same prompt.
     */
    private void sendSetting(PromptSetting promptSetting) {
        // When the reply is null, nothing is written locally. Otherwise the local copy keeps its
        // own fields and takes the remote id and both timestamps from the server's copy.
        PromptSetting remoteSetting = apiService.insertOrUpdateUserPromptSetting(promptSetting);
        if (remoteSetting != null) {
            SimplePromptSetting simplePromptSetting = new SimplePromptSetting(promptSetting);
            simplePromptSetting.setRemoteId(remoteSetting.getRemoteId());
            simplePromptSetting.setCreatedAt(remoteSetting.getCreatedAt());
            simplePromptSetting.setUpdatedAt(remoteSetting.getUpdatedAt());
            databaseService.saveOrUpdatePromptSetting(simplePromptSetting);
        }
    }

    /**
     * When the server accepts the transaction, its remote id goes onto the local transaction. Only
     * if the reply also carries a selfie does the local selfie get that selfie's remote id and
     * remote image URI. A null transaction or a null reply writes nothing, and the database is
     * closed either way.
     */
    private void saveTransaction(RemotelySaveableTransaction transaction) {
        if (transaction != null) {
            Transaction remoteTransaction = apiService.insertOrUpdateTransaction(transaction);
            // Fetched before the null check on the reply, but used only when the server replied.
            SimpleTransaction simpleTransaction = transaction.getSimpleTransaction();
            if (remoteTransaction != null) {
                simpleTransaction.setRemoteId(remoteTransaction.getRemoteId());

                databaseService.saveOrUpdateTransaction(simpleTransaction);

                Selfie remoteSelfie = remoteTransaction.getSelfie();
                if (remoteSelfie != null) {
                    SimpleSelfie simpleSelfie = transaction.getSimpleSelfie();
                    simpleSelfie.setRemoteId(remoteSelfie.getRemoteId());
                    simpleSelfie.setRemoteImageUri(remoteSelfie.getRemoteImageUri());
                    databaseService.saveOrUpdateSelfie(simpleSelfie);
                }
            }
        }

        databaseService.close();
    }

    private void saveMessageSetting(String settingId) {
        final MessageSetting messageSetting = databaseService.getMessageSetting(settingId);
        if (messageSetting != null) {
            // The server's id is stored back, so the row a later sync brings updates this setting
            // instead of adding a second one for the same message.
            MessageSetting remoteSetting = apiService.updateMessageSetting(messageSetting);
            if (remoteSetting != null) {
                // Only the remote id is copied from the reply, unlike sendSetting, which also
                // copies the created and updated timestamps.
                SimpleMessageSetting simpleMessageSetting = SimpleMessageSetting.from(messageSetting);
                simpleMessageSetting.setRemoteId(remoteSetting.getRemoteId());
                databaseService.saveOrUpdateMessageSetting(simpleMessageSetting);
            }
        }

        databaseService.close();
    }

    /**
     * A null or empty path does nothing, and a file that doesn't exist is skipped silently. Only a
     * failed delete of an existing file is logged. This job never touches databaseService, so it
     * does not close it.
     */
    private void deleteSelfie(String path) {
        if (path != null && path.length() > 0) {
            File file = new File(path);
            if (file.exists()) {
                if (!file.delete()) {
                    Log.e(TAG, "Failed to delete selfie: " + file.getAbsolutePath());
                }
            }
        }
    }
}
