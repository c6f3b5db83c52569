/*
 * Stores the app's domain objects (prompts, rewards, selfies, transactions, payouts, messages,
 * settings, charities) in a Realm database and reads them back as model objects through the
 * RealmObjects converters. A single lazily opened Realm instance is cached and shared by every
 * method, along with a flag recording whether the caller has opened a write transaction. Each
 * saveOrUpdate method finds an existing row by local id, then by remote id, or creates one with a
 * fresh UUID local id, and it either joins the caller's transaction or opens and commits its own.
 * Saves of transactions, payouts and transaction payouts also post a DatabaseChangedEvent on the
 * bus. Query methods filter and sort rows, link related rows by local or remote id, and return the
 * copies that RealmObjects builds.
 */
package com.jalsaza.payyourselfie.service.realm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jalsaza.payyourselfie.events.DatabaseChangedEvent;
import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimplePrompt;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.realm.model.RealmCharity;
import com.jalsaza.payyourselfie.service.realm.model.RealmMessage;
import com.jalsaza.payyourselfie.service.realm.model.RealmMessageSetting;
import com.jalsaza.payyourselfie.service.realm.model.RealmObjects;
import com.jalsaza.payyourselfie.service.realm.model.RealmPayout;
import com.jalsaza.payyourselfie.service.realm.model.RealmPrompt;
import com.jalsaza.payyourselfie.service.realm.model.RealmPromptMessage;
import com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting;
import com.jalsaza.payyourselfie.service.realm.model.RealmReward;
import com.jalsaza.payyourselfie.service.realm.model.RealmSelfie;
import com.jalsaza.payyourselfie.service.realm.model.RealmTransaction;
import com.jalsaza.payyourselfie.service.realm.model.RealmTransactionPayout;
import com.squareup.otto.Bus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class RealmDatabaseService implements DatabaseService {

    private static final String TAG = RealmDatabaseService.class.getSimpleName();

    /**
     * File name used by the two-argument constructor; passing another name through the
     * three-argument constructor opens a separate database file.
     */
    private static final String DEFAULT_REALM_NAME = "default.realm";

    Context context;
    /**
     * Receives DatabaseChangedEvent posts from the transaction, payout and transaction-payout
     * saves.
     */
    Bus bus;
    String realmName;

    /**
     * Cached instance returned by getRealm; null until first use and again after close, so the
     * next call reopens the file.
     */
    Realm thisRealm;
    /**
     * Set by beginTransaction and cleared by commitTransaction. While it is true, the save methods
     * write inside the caller's transaction and leave the commit to the caller; while false, each
     * save opens and commits its own.
     */
    boolean isInTransaction;

    /**
     * Delegates to the three-argument constructor with DEFAULT_REALM_NAME; no database is opened
     * until the first method needs it.
     */
    public RealmDatabaseService(Context context, Bus bus) {
        this(context, bus, DEFAULT_REALM_NAME);
    }

    public RealmDatabaseService(Context context, Bus bus, String realmName) {
        this.context = context;
        this.bus = bus;
        this.realmName = realmName;
    }

    /**
     * Opens the database on first call and then returns the same cached instance to every later
     * caller. Realm instances are confined to the thread that opened them, so this service should
     * be used from that one thread until close resets the cache.
     */
    private Realm getRealm() {
        if (thisRealm != null) {
            return thisRealm;
        }

        // The schema version in this configuration must be raised together with Migration whenever
        // the stored model classes change; opening a file written with an older version raises
        // RealmMigrationNeededException.
        RealmConfiguration config = new RealmConfiguration.Builder(context)
                .name(realmName)
                .schemaVersion(2)
                .build();

        // If the stored schema is out of date, the migration runs first and the open is then
        // retried once; any other failure propagates to the caller.
        try {
            thisRealm = Realm.getInstance(config);
        } catch (RealmMigrationNeededException e) {
            Realm.migrateRealm(config, new Migration());
            thisRealm = Realm.getInstance(config);
        }

        return thisRealm;
    }

    /**
     * Returns the newest updatedAt across prompts, rewards and prompt messages, so a sync can ask
     * only for content changed after it. Each type contributes the epoch when it has no rows, so
     * an empty database yields new Date(0), never null.
     */
    @Override
    @NonNull
    public Date getLatestAppDataDate() {
        Realm realm = getRealm();

        Date latestPromptDate = new Date(0);
        Date latestRewardDate = new Date(0);
        Date latestMessageDate = new Date(0);

        RealmResults<RealmPrompt> prompts = realm.where(RealmPrompt.class).findAll();
        // Sorting with ascending set to false puts the newest row first, so first() is the most
        // recent update of this type.
        prompts.sort("updatedAt", false);
        if (!prompts.isEmpty()) {
            latestPromptDate = prompts.first().getUpdatedAt();
        }

        RealmResults<RealmReward> rewards = realm.where(RealmReward.class).findAll();
        rewards.sort("updatedAt", false);
        if (!rewards.isEmpty()) {
            latestRewardDate = rewards.first().getUpdatedAt();
        }

        RealmResults<RealmPromptMessage> messages = realm.where(RealmPromptMessage.class).findAll();
        messages.sort("updatedAt", false);
        if (!messages.isEmpty()) {
            latestMessageDate = messages.first().getUpdatedAt();
        }

        // Keeps the latest of the three dates; a later date replaces the current pick only when
        // strictly after it. Example: prompts 10:00, rewards 12:00 and no messages (epoch) gives
        // 12:00.
        Date latestDate = latestPromptDate;
        if (latestRewardDate.after(latestDate)) {
            latestDate = latestRewardDate;
        }
        if (latestMessageDate.after(latestDate)) {
            latestDate = latestMessageDate;
        }

        return latestDate;
    }

    /**
     * Same approach as getLatestAppDataDate, applied to user-generated rows: selfies, transactions
     * and prompt settings, with the epoch standing in for any empty type.
     */
    @Override
    @NonNull
    public Date getLatestUserDataDate() {
        Realm realm = getRealm();

        Date latestSelfie = new Date(0);
        Date latestTransaction = new Date(0);
        Date latestSetting = new Date(0);

        RealmResults<RealmSelfie> selfies = realm.where(RealmSelfie.class).findAll();
        selfies.sort("updatedAt", false);
        if (!selfies.isEmpty()) {
            latestSelfie = selfies.first().getUpdatedAt();
        }

        RealmResults<RealmTransaction> transactions = realm.where(RealmTransaction.class).findAll();
        transactions.sort("updatedAt", false);
        if (!transactions.isEmpty()) {
            latestTransaction = transactions.first().getUpdatedAt();
        }

        RealmResults<RealmPromptSetting> settings = realm.where(RealmPromptSetting.class).findAll();
        settings.sort("updatedAt", false);
        if (!settings.isEmpty()) {
            latestSetting = settings.first().getUpdatedAt();
        }

        // Moving the pick only when it is strictly before the next candidate keeps the
        // earlier-listed date on ties; the value is the same either way.
        Date latest = latestSelfie;
        if (latest.before(latestTransaction)) {
            latest = latestTransaction;
        }
        if (latest.before(latestSetting)) {
            latest = latestSetting;
        }

        return latest;
    }

    /**
     * Reads RealmMessage rows, which are separate from the RealmPromptMessage rows counted by
     * getLatestAppDataDate; returns the epoch when there are none.
     */
    @Override
    @NonNull
    public Date getLatestMessageDataDate() {
        Realm realm = getRealm();

        RealmResults<RealmMessage> messages = realm.where(RealmMessage.class).findAll();
        messages.sort("updatedAt", false);
        return messages.isEmpty() ? new Date(0) : messages.first().getUpdatedAt();
    }

    /**
     * Starts a write transaction that later saves join instead of committing one by one; it must
     * be paired with commitTransaction on the same thread, or the flag stays set and later saves
     * never commit.
     */
    @Override
    public void beginTransaction() {
        Realm realm = getRealm();
        realm.beginTransaction();
        isInTransaction = true;
    }

    /**
     * Commits every change made since beginTransaction and clears the flag so the next save goes
     * back to committing on its own.
     */
    @Override
    public void commitTransaction() {
        Realm realm = getRealm();
        realm.commitTransaction();
        isInTransaction = false;
    }

    /**
     * Upsert for prompts; returns the stored local id, which callers use as the key for later
     * lookups such as getPrompt. The caller's local id is used only for the lookup and never
     * replaces the stored one here.
     */
    @Override
    public String saveOrUpdatePrompt(Prompt prompt) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        // Opens a transaction only when the caller has none; localTransaction records that this
        // call owns the commit.
        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        try {
            RealmPrompt rp = null;

            // A non-empty local id is tried first; remote id is the fallback, so a row already
            // saved locally is matched before a server copy with the same remote id.
            String localId = prompt.getLocalId();
            if (localId != null && localId.length() > 0) {
                rp = realm.where(RealmPrompt.class).equalTo("localId", localId).findFirst();
            }

            if (rp == null) {
                String remoteId = prompt.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rp = realm.where(RealmPrompt.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            // No match on either id means a new row; its local id is a random UUID and is
            // independent of the remote id.
            if (rp == null) {
                rp = realm.createObject(RealmPrompt.class);
                rp.setLocalId(UUID.randomUUID().toString());
            }

            // Copies the model's fields onto the row after the id is settled, so the returned
            // local id is the stored one.
            RealmObjects.applyFromPrompt(rp, prompt);
            return rp.getLocalId();
        }
        finally {
            // A finally block runs after an exception too, so whatever was written before the
            // failure is committed rather than rolled back.
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for rewards using the same local-then-remote lookup, and it also links the reward to
     * a stored prompt.
     */
    @Override
    public String saveOrUpdateReward(Reward reward) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        try {
            RealmReward rr = null;

            String localId = reward.getLocalId();
            if (!TextUtils.isEmpty(localId)) {
                rr = realm.where(RealmReward.class).equalTo("localId", localId).findFirst();
            }

            if (rr == null) {
                String remoteId = reward.getRemoteId();
                if (!TextUtils.isEmpty(remoteId)) {
                    rr = realm.where(RealmReward.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rr == null) {
                rr = realm.createObject(RealmReward.class);
                rr.setLocalId(UUID.randomUUID().toString());
            }

            RealmObjects.applyFromReward(rr, reward);

            // The prompt link is set only when the reward carries a prompt; if no stored prompt
            // matches the chosen id, the link is set to null and any previous link is lost.
            if (reward.getPrompt() != null) {
                RealmQuery<RealmPrompt> q = realm.where(RealmPrompt.class);
                if (!TextUtils.isEmpty(reward.getPrompt().getLocalId())) {
                    q.equalTo("localId", reward.getPrompt().getLocalId());
                } else {
                    // no local id, fall back to the remote id
                    q.equalTo("remoteId", reward.getPrompt().getRemoteId());
                }
                RealmPrompt rp = q.findFirst();
                rr.setPrompt(rp);
            }

            return rr.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for prompt messages; the lookup and prompt linking follow the saveOrUpdateReward
     * pattern, with the prompt matched by local id when it is non-empty and by remote id
     * otherwise.
     */
    @Override
    public String saveOrUpdatePromptMessage(PromptMessage message) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        try {
            RealmPromptMessage rm = null;

            String localId = message.getLocalId();
            if (!TextUtils.isEmpty(localId)) {
                rm = realm.where(RealmPromptMessage.class).equalTo("localId", localId).findFirst();
            }

            if (rm == null) {
                String remoteId = message.getRemoteId();
                if (!TextUtils.isEmpty(remoteId)) {
                    rm = realm.where(RealmPromptMessage.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rm == null) {
                rm = realm.createObject(RealmPromptMessage.class);
                rm.setLocalId(UUID.randomUUID().toString());
            }

            RealmObjects.applyFromMessage(rm, message);

            if (message.getPrompt() != null) {
                RealmQuery<RealmPrompt> q = realm.where(RealmPrompt.class);
                // A null or empty local id falls back to the remote id.
                if (!TextUtils.isEmpty(message.getPrompt().getLocalId())) {
                    q.equalTo("localId", message.getPrompt().getLocalId());
                } else {
                    q.equalTo("remoteId", message.getPrompt().getRemoteId());
                }
                RealmPrompt rp = q.findFirst();
                rm.setPrompt(rp);
            }

            return rm.getLocalId();
        } finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for selfies, returning the stored local id.
     */
    @Override
    public String saveOrUpdateSelfie(Selfie selfie) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        RealmSelfie rs = null;

        try {
            String localId = selfie.getLocalId();
            if (localId != null && localId.length() > 0) {
                rs = realm.where(RealmSelfie.class).equalTo("localId", localId).findFirst();
            }

            if (rs == null) {
                String remoteId = selfie.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rs = realm.where(RealmSelfie.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rs == null) {
                rs = realm.createObject(RealmSelfie.class);
                rs.setLocalId(UUID.randomUUID().toString());
            }

            RealmObjects.applyFromSelfie(rs, selfie);

            // The prompt link is matched by remote id only and is updated only when the selfie's
            // prompt has a non-empty remote id; otherwise any existing link is kept as it was.
            if (selfie.getPrompt() != null
                    && !TextUtils.isEmpty(selfie.getPrompt().getRemoteId())) {
                RealmPrompt prompt = realm.where(RealmPrompt.class)
                        .equalTo("remoteId", selfie.getPrompt().getRemoteId()).findFirst();
                rs.setPrompt(prompt);
            }

            return rs.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for transactions that also announces the change on the bus, tagged INSERT, UPDATE or
     * DELETE and carrying the final local id.
     */
    @Override
    public String saveOrUpdateTransaction(Transaction transaction) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        // UPDATE is the default; the steps below switch it to INSERT for a new row and to DELETE
        // for a deleted status.
        DatabaseChangedEvent.Operation.Type op = DatabaseChangedEvent.Operation.Type.UPDATE;

        try {
            RealmTransaction rt = null;

            String localId = transaction.getLocalId();
            if (localId != null && localId.length() > 0) {
                rt = realm.where(RealmTransaction.class).equalTo("localId", localId).findFirst();
            }

            if (rt == null) {
                String remoteId = transaction.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rt = realm.where(RealmTransaction.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rt == null) {
                rt = realm.createObject(RealmTransaction.class);
                rt.setLocalId(UUID.randomUUID().toString());
                op = DatabaseChangedEvent.Operation.Type.INSERT;
            }

            // A non-empty local id from the caller replaces the stored or generated one. A record
            // found by remote id therefore takes on the caller's local id.
            if (!TextUtils.isEmpty(transaction.getLocalId())) {
                rt.setLocalId(transaction.getLocalId());
            }

            RealmObjects.applyFromTransaction(rt, transaction);

            // Deletion is a status value rather than a removed row, and it overrides INSERT, so a
            // first save with status DELETED is still reported as DELETE.
            if (transaction.getStatus() == Transaction.Status.DELETED) {
                op = DatabaseChangedEvent.Operation.Type.DELETE;
            }

            // A non-null selfie local id, even an empty one, is used instead of the remote id. If
            // neither id finds a stored selfie, the link is set to null.
            if (transaction.getSelfie() != null) {
                RealmSelfie selfie = null;
                if (transaction.getSelfie().getLocalId() != null) {
                    selfie = realm.where(RealmSelfie.class).equalTo("localId", transaction.getSelfie().getLocalId()).findFirst();
                } else if (transaction.getSelfie().getRemoteId() != null) {
                    selfie = realm.where(RealmSelfie.class).equalTo("remoteId", transaction.getSelfie().getRemoteId()).findFirst();
                }
                rt.setSelfie(selfie);
            }

            // The reward is matched by remote id only; a transaction without a reward has any
            // previous reward link cleared.
            if (transaction.getReward() != null) {
                RealmReward reward = realm.where(RealmReward.class)
                        .equalTo("remoteId", transaction.getReward().getRemoteId()).findFirst();
                rt.setReward(reward);
            } else {
                rt.setReward(null);
            }

            // The event is posted while the write is still open, before the commit that follows,
            // and carries the local id the row will keep.
            bus.post(new DatabaseChangedEvent(new DatabaseChangedEvent.Operation(op, rt.getLocalId())));

            // Committing here and clearing localTransaction stops the finally block from
            // committing a second time; the finally commit only runs when an exception skips this
            // step.
            if (localTransaction) {
                realm.commitTransaction();
                localTransaction = false;
            }

            return rt.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for payouts that posts a DatabaseChangedEvent like saveOrUpdateTransaction, but
     * commits only in the finally block, after the event is posted.
     */
    @Override
    public String saveOrUpdatePayout(Payout payout) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        DatabaseChangedEvent.Operation.Type op = DatabaseChangedEvent.Operation.Type.UPDATE;

        try {
            RealmPayout rp = null;

            String localId = payout.getLocalId();
            if (localId != null && localId.length() > 0) {
                rp = realm.where(RealmPayout.class).equalTo("localId", localId).findFirst();
            }

            if (rp == null) {
                String remoteId = payout.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rp = realm.where(RealmPayout.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rp == null) {
                rp = realm.createObject(RealmPayout.class);
                rp.setLocalId(UUID.randomUUID().toString());
                op = DatabaseChangedEvent.Operation.Type.INSERT;
            }

            // Any non-null local id from the caller, even an empty one, replaces the found or
            // generated local id.
            if (payout.getLocalId() != null) {
                rp.setLocalId(payout.getLocalId());
            }

            RealmObjects.applyFromPayout(rp, payout);

            // Payout status is compared with Transaction.Status values, so both share that enum's
            // meaning.
            if (payout.getStatus() == Transaction.Status.DELETED) {
                op = DatabaseChangedEvent.Operation.Type.DELETE;
            }

            bus.post(new DatabaseChangedEvent(new DatabaseChangedEvent.Operation(op, rp.getLocalId())));

            return rp.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for the row joining a transaction to a payout; it posts a DatabaseChangedEvent and
     * returns the local id.
     */
    @Override
    public String saveOrUpdateTransactionPayout(TransactionPayout transactionPayout) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        DatabaseChangedEvent.Operation.Type op = DatabaseChangedEvent.Operation.Type.UPDATE;

        try {
            RealmTransactionPayout rtp = null;

            String localId = transactionPayout.getLocalId();
            if (localId != null && localId.length() > 0) {
                rtp = realm.where(RealmTransactionPayout.class).equalTo("localId", localId).findFirst();
            }

            if (rtp == null) {
                String remoteId = transactionPayout.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rtp = realm.where(RealmTransactionPayout.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rtp == null) {
                rtp = realm.createObject(RealmTransactionPayout.class);
                rtp.setLocalId(UUID.randomUUID().toString());
                op = DatabaseChangedEvent.Operation.Type.INSERT;
            }

            if (transactionPayout.getLocalId() != null) {
                rtp.setLocalId(transactionPayout.getLocalId());
            }

            RealmObjects.applyFromTransactionPayout(rtp, transactionPayout);

            // Both linked objects are required: getTransaction() and getPayout() are dereferenced
            // without a null check. Each is matched by local id, and a missing row sets that link
            // to null.
            RealmTransaction transaction = realm.where(RealmTransaction.class)
                    .equalTo("localId", transactionPayout.getTransaction().getLocalId()).findFirst();
            rtp.setTransaction(transaction);

            RealmPayout payout = realm.where(RealmPayout.class)
                    .equalTo("localId", transactionPayout.getPayout().getLocalId()).findFirst();
            rtp.setPayout(payout);

            if (transactionPayout.getStatus() == Transaction.Status.DELETED) {
                op = DatabaseChangedEvent.Operation.Type.DELETE;
            }

            bus.post(new DatabaseChangedEvent(new DatabaseChangedEvent.Operation(op, rtp.getLocalId())));

            return rtp.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for a prompt's per-user setting; the setting must carry a prompt, since its remote id
     * is read to set the link.
     */
    @Override
    public String saveOrUpdatePromptSetting(PromptSetting setting) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        RealmPromptSetting rs = null;

        try {
            String localId = setting.getLocalId();
            if (localId != null && localId.length() > 0) {
                rs = realm.where(RealmPromptSetting.class).equalTo("localId", localId).findFirst();
            }

            if (rs == null) {
                String remoteId = setting.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rs = realm.where(RealmPromptSetting.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rs == null) {
                rs = realm.createObject(RealmPromptSetting.class);
                rs.setLocalId(UUID.randomUUID().toString());
            }

            if (setting.getLocalId() != null) {
                rs.setLocalId(setting.getLocalId());
            }

            RealmObjects.applyFromSetting(rs, setting);

            // The prompt is matched by remote id only; if none is stored yet, the link is set to
            // null.
            RealmPrompt prompt = realm.where(RealmPrompt.class)
                    .equalTo("remoteId", setting.getPrompt().getRemoteId()).findFirst();
            rs.setPrompt(prompt);

            return rs.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for messages; a non-null caller local id replaces the stored one, as in
     * saveOrUpdatePayout, and no event is posted.
     */
    @Override
    public String saveOrUpdateMessage(Message message) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        RealmMessage rm = null;

        try {
            String localId = message.getLocalId();
            if (localId != null && localId.length() > 0) {
                rm = realm.where(RealmMessage.class).equalTo("localId", localId).findFirst();
            }

            if (rm == null) {
                String remoteId = message.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rm = realm.where(RealmMessage.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rm == null) {
                rm = realm.createObject(RealmMessage.class);
                rm.setLocalId(UUID.randomUUID().toString());
            }

            if (message.getLocalId() != null) {
                rm.setLocalId(message.getLocalId());
            }

            RealmObjects.applyFromMessage(rm, message);

            return rm.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for a message's per-user setting; the setting must carry a message, whose remote id
     * chooses the RealmMessage to link, or null when none is stored.
     */
    @Override
    public String saveOrUpdateMessageSetting(MessageSetting setting) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        RealmMessageSetting rm = null;

        try {
            String localId = setting.getLocalId();
            if (localId != null && localId.length() > 0) {
                rm = realm.where(RealmMessageSetting.class).equalTo("localId", localId).findFirst();
            }

            if (rm == null) {
                String remoteId = setting.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rm = realm.where(RealmMessageSetting.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rm == null) {
                rm = realm.createObject(RealmMessageSetting.class);
                rm.setLocalId(UUID.randomUUID().toString());
            }

            if (setting.getLocalId() != null) {
                rm.setLocalId(setting.getLocalId());
            }

            RealmObjects.applyFromMessageSetting(rm, setting);

            RealmMessage rmsg = realm.where(RealmMessage.class)
                    .equalTo("remoteId", setting.getMessage().getRemoteId()).findFirst();
            rm.setMessage(rmsg);

            return rm.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Upsert for charities with the same lookup and local-id rules as saveOrUpdateMessage, using
     * RealmObjects.apply to copy the fields.
     */
    @Override
    public String saveOrUpdateCharity(Charity charity) {
        boolean localTransaction = false;
        Realm realm = getRealm();

        if (!isInTransaction) {
            realm.beginTransaction();
            localTransaction = true;
        }

        RealmCharity rc = null;

        try {
            String localId = charity.getLocalId();
            if (localId != null && localId.length() > 0) {
                rc = realm.where(RealmCharity.class).equalTo("localId", localId).findFirst();
            }

            if (rc == null) {
                String remoteId = charity.getRemoteId();
                if (remoteId != null && remoteId.length() > 0) {
                    rc = realm.where(RealmCharity.class).equalTo("remoteId", remoteId).findFirst();
                }
            }

            if (rc == null) {
                rc = realm.createObject(RealmCharity.class);
                rc.setLocalId(UUID.randomUUID().toString());
            }

            if (charity.getLocalId() != null) {
                rc.setLocalId(charity.getLocalId());
            }

            RealmObjects.apply(rc, charity);

            return rc.getLocalId();
        }
        finally {
            if (localTransaction) {
                realm.commitTransaction();
            }
        }
    }

    /**
     * Builds the list of prompts to show now: active, within their date window, not previewable,
     * with a valid setting, not already rewarded and not hidden. Rewards are attached to each
     * prompt that has a remote id.
     */
    @Override
    @NonNull
    public List<Prompt> getDisplayPrompts() {
        Realm realm = getRealm();
        List<Prompt> prompts = new ArrayList<>();

        Date now = new Date();
        // Both date bounds are strict here, so a prompt whose startDate or endDate equals the
        // current instant is left out; getActivePrompts uses inclusive bounds.
        RealmResults<RealmPrompt> result = realm.where(RealmPrompt.class)
                .equalTo("active", true)
                .lessThan("startDate",now)
                .greaterThan("endDate", now)
                .notEqualTo("previewable", true)
                .findAll();
        // Keys are previewable descending, then preferredOrder and startDate ascending; the
        // ArrayList filled below keeps this order.
        result.sort(new String[]{"previewable", "preferredOrder", "startDate"}, new boolean[]{false, true, true});

        ArrayList<RealmPrompt> results = new ArrayList<RealmPrompt>();

        // A prompt stays only if the first setting found for it is not invalidated; a prompt with
        // no setting is dropped, so settings must exist (see createMissingPromptSettings) before
        // prompts appear.
        for (RealmPrompt realmPrompt : result) {
            RealmPromptSetting realmPromptSetting = realm.where(RealmPromptSetting.class).endsWith("prompt.localId", realmPrompt.getLocalId()).findFirst();
            if (realmPromptSetting != null && !realmPromptSetting.isInvalidated()) {
                results.add(realmPrompt);
            }
        }

        // Local ids of prompts to skip; a set so a prompt named by several transactions or
        // settings is checked once.
        Set<String> exclusions = new HashSet<>();

        RealmResults<RealmTransaction> transactions = realm.where(RealmTransaction.class)
                .notEqualTo("status", Transaction.Status.DELETED.ordinal()).findAll();
        for (RealmTransaction t : transactions) {
            // Any prompt whose reward is on a non-deleted transaction is excluded. A reward
            // stored without a prompt excludes none.
            RealmReward reward = t.getReward();
            if (reward != null && reward.getPrompt() != null) {
                exclusions.add(reward.getPrompt().getLocalId());
            }
        }

        // Prompts the user has hidden through their setting are also excluded; settings with no
        // prompt are skipped by the query so getPrompt() is not null here.
        RealmResults<RealmPromptSetting> settings = realm.where(RealmPromptSetting.class).equalTo("hidden", true).isNotNull("prompt").findAll();
        for (RealmPromptSetting s : settings) {
            exclusions.add(s.getPrompt().getLocalId());
        }

        // Example: prompts A, B and C pass the filters, A's reward is on a live transaction and
        // C's setting is hidden, so only B is returned.
        for (RealmPrompt p : results) {
            // check for exclusion
            if (exclusions.contains(p.getLocalId())) {
                continue;
            }

            SimplePrompt prompt = (SimplePrompt) RealmObjects.toPrompt(p);

            // The prompt's remote id must be non-null, since its length is read; an empty one
            // means the prompt has no server copy and gets no rewards list.
            if (prompt.getRemoteId().length() > 0) {
                // rewards are matched by the prompt's remote id
                RealmResults<RealmReward> rewardQuery = realm.where(RealmReward.class).equalTo("prompt.remoteId", p.getRemoteId()).findAll();
                List<Reward> rewards = new ArrayList<Reward>();
                for (RealmReward r : rewardQuery) {
                    rewards.add(RealmObjects.toReward(r));
                }

                prompt.setRewards(rewards);
            }

            prompts.add(prompt);
        }

        return prompts;
    }

    /**
     * Same pipeline as getDisplayPrompts with three differences: the date bounds are inclusive,
     * hidden settings are not excluded, and each returned prompt carries its PromptSetting.
     */
    @Override
    @NonNull
    public List<Prompt> getActivePrompts() {
        Realm realm = getRealm();
        List<Prompt> prompts = new ArrayList<>();

        Date now = new Date();
        RealmResults<RealmPrompt> result = realm.where(RealmPrompt.class)
                .equalTo("active", true)
                .lessThanOrEqualTo("startDate", now)
                .greaterThanOrEqualTo("endDate", now)
                .notEqualTo("previewable", true)
                .findAll();
        result.sort(new String[]{"previewable", "preferredOrder", "startDate"}, new boolean[]{false, true, true});

        ArrayList<RealmPrompt> results = new ArrayList<RealmPrompt>();

        for (RealmPrompt realmPrompt : result) {
            RealmPromptSetting realmPromptSetting = realm.where(RealmPromptSetting.class).endsWith("prompt.localId", realmPrompt.getLocalId()).findFirst();
            if (realmPromptSetting != null && !realmPromptSetting.isInvalidated()) {
                results.add(realmPrompt);
            }
        }

        Set<String> exclusions = new HashSet<>();

        RealmResults<RealmTransaction> transactions = realm.where(RealmTransaction.class)
                .notEqualTo("status", Transaction.Status.DELETED.ordinal()).findAll();
        for (RealmTransaction t : transactions) {
            RealmReward reward = t.getReward();
            if (reward != null && reward.getPrompt() != null) {
                exclusions.add(reward.getPrompt().getLocalId());
            }
        }

        for (RealmPrompt p : results) {
            // check for exclusion
            if (exclusions.contains(p.getLocalId())) {
                continue;
            }

            SimplePrompt prompt = (SimplePrompt) RealmObjects.toPrompt(p);
            // The setting is looked up by exact local id, unlike the endsWith match used in the
            // filter above.
            RealmPromptSetting setting = realm.where(RealmPromptSetting.class)
                    .equalTo("prompt.localId", p.getLocalId()).findFirst();
            prompt.setPromptSetting(RealmObjects.toPromptSetting(setting));

            if (prompt.getRemoteId().length() > 0) {
                // rewards are matched by the prompt's remote id
                RealmResults<RealmReward> rewardQuery = realm.where(RealmReward.class).equalTo("prompt.remoteId", p.getRemoteId()).findAll();
                List<Reward> rewards = new ArrayList<Reward>();
                for (RealmReward r : rewardQuery) {
                    rewards.add(RealmObjects.toReward(r));
                }

                prompt.setRewards(rewards);
            }

            prompts.add(prompt);
        }

        return prompts;
    }

    @Override
    @NonNull
    public List<Selfie> getSelfies() {
        return new ArrayList<>();
    }

    /**
     * Returns non-deleted transactions of type PROMPT, newest createdAt first.
     */
    @Override
    @NonNull
    public List<Transaction> getTransactions() {
        List<Transaction> transactions = new ArrayList<>();

        RealmQuery<RealmTransaction> basicQuery = getBasicTransactionQuery();
        RealmResults<RealmTransaction> result = basicQuery
                .equalTo("type", Transaction.Type.PROMPT.getIntegerValue())
                .findAll();
        result.sort("createdAt", false);

        for (RealmTransaction t : result) {
            transactions.add(RealmObjects.toTransaction(t));
        }

        return transactions;
    }

    /**
     * Returns the transactions that still need a sync: no remote id, or a selfie with no remote id
     * or no remote image URI.
     */
    @Override
    @NonNull
    public List<Transaction> getUnsyncedTransactions() {
        List<Transaction> allTransactions = getTransactions();
        // Collecting into a HashSet loses the createdAt order that getTransactions produced, so
        // callers get them in no set order.
        Set<Transaction> unsyncedTransactions = new HashSet<>();

        // Example: a transaction with a remote id whose selfie has a remote id but an empty image
        // URI matches the third test and is included.
        for (Transaction transaction : allTransactions) {
            if (TextUtils.isEmpty(transaction.getRemoteId())) {
                unsyncedTransactions.add(transaction);
            } else if (transaction.getSelfie() != null && TextUtils.isEmpty(transaction.getSelfie().getRemoteId())) {
                unsyncedTransactions.add(transaction);
            } else if (transaction.getSelfie() != null && TextUtils.isEmpty(transaction.getSelfie().getRemoteImageUri())) {
                unsyncedTransactions.add(transaction);
            }
        }

        List<Transaction> transactions = new ArrayList<>(unsyncedTransactions);
        return transactions;
    }

    /**
     * Unlike getTransactions, this applies no type filter; every non-deleted transaction is
     * returned, newest updatedAt first.
     */
    @Override
    @NonNull
    public List<Transaction> getMonetaryTransactions() {
        List<Transaction> transactions = new ArrayList<>();

        RealmQuery<RealmTransaction> basicQuery = getBasicTransactionQuery();
        RealmResults<RealmTransaction> result = basicQuery.findAll();
        result.sort("updatedAt", false);

        for (RealmTransaction t : result) {
            transactions.add(RealmObjects.toTransaction(t));
        }

        return transactions;
    }

    /**
     * Shared base query excluding deleted transactions. Status is stored as the enum ordinal, so
     * reordering Transaction.Status would change the meaning of rows already saved.
     */
    private RealmQuery<RealmTransaction> getBasicTransactionQuery() {
        Realm realm = getRealm();
        RealmQuery<RealmTransaction> query = realm.where(RealmTransaction.class)
                .notEqualTo("status", Transaction.Status.DELETED.ordinal());
        return query;
    }

    /**
     * Returns payouts whose status is STARTED, SUBMITTED, ACCEPTED or COMPLETED, newest updatedAt
     * first; the or() chain matches any one of the four ordinals.
     */
    @Override
    @NonNull
    public List<Payout> getActivePayouts() {
        Realm realm = getRealm();
        List<Payout> payouts = new ArrayList<>();

        RealmResults<RealmPayout> result = realm.where(RealmPayout.class)
                .equalTo("status", Transaction.Status.STARTED.ordinal()).or()
                .equalTo("status", Transaction.Status.SUBMITTED.ordinal()).or()
                .equalTo("status", Transaction.Status.ACCEPTED.ordinal()).or()
                .equalTo("status", Transaction.Status.COMPLETED.ordinal()).findAll();
        result.sort("updatedAt", false);

        for (RealmPayout realmPayout : result) {
            Payout payout = RealmObjects.toPayout(realmPayout);
            payouts.add(payout);
        }

        return payouts;
    }

    /**
     * Lists messages by walking their settings, so a message appears only through a non-deleted
     * setting, ordered by the setting's updatedAt, newest first.
     */
    @Override
    @NonNull
    public List<Message> getMessages() {
        Realm realm = getRealm();
        List<Message> messages = new ArrayList<>();

        RealmResults<RealmMessageSetting> result = realm.where(RealmMessageSetting.class)
                .notEqualTo("status", MessageSetting.Status.DELETED.ordinal())
                .findAll();
        result.sort("updatedAt", false);

        for (RealmMessageSetting m : result) {
            messages.add(RealmObjects.toMessage(m.getMessage()));
        }

        return messages;
    }

    /**
     * Returns charities whose active flag is not false, newest updatedAt first.
     */
    @Override
    @NonNull
    public List<Charity> getCharities() {
        Realm realm = getRealm();
        List<Charity> charities = new ArrayList<>();

        RealmResults<RealmCharity> result = realm.where(RealmCharity.class)
                .notEqualTo("active", false).findAll();
        result.sort("updatedAt", false);

        for (RealmCharity c : result) {
            charities.add(RealmObjects.toCharity(c));
        }

        return charities;
    }

    /**
     * Looks up one prompt by local id and attaches its rewards; returns null when no row matches.
     */
    @Override
    public Prompt getPrompt(String id) {
        Realm realm = getRealm();
        RealmPrompt rp = realm.where(RealmPrompt.class).equalTo("localId", id).findFirst();
        SimplePrompt prompt = null;
        if (rp != null) {
            prompt = (SimplePrompt) RealmObjects.toPrompt(rp);

            // Here rewards are matched through the prompt's local id, whereas the list methods
            // match them by remote id.
            RealmResults<RealmReward> rewardQuery = realm.where(RealmReward.class).equalTo("prompt.localId", prompt.getLocalId()).findAll();
            List<Reward> rewards = new ArrayList<Reward>();
            for (RealmReward r : rewardQuery) {
                rewards.add(RealmObjects.toReward(r));
            }
            prompt.setRewards(rewards);
        }

        return prompt;
    }

    /**
     * Looks up one reward by local id and converts it; null when not found.
     */
    @Override
    public Reward getReward(String id) {
        Realm realm = getRealm();
        RealmReward rr = realm.where(RealmReward.class).equalTo("localId", id).findFirst();
        Reward reward = null;
        if (rr != null) {
            reward = RealmObjects.toReward(rr);
        }

        return reward;
    }

    /**
     * Looks up one selfie by local id and converts it; null when not found.
     */
    @Override
    public Selfie getSelfie(String id) {
        Realm realm = getRealm();
        RealmSelfie rs = realm.where(RealmSelfie.class).equalTo("localId", id).findFirst();
        Selfie selfie = null;
        if (rs != null) {
            selfie = RealmObjects.toSelfie(rs);
        }

        return selfie;
    }

    /**
     * Looks up one transaction by local id, whatever its status; null when not found.
     */
    @Override
    public Transaction getTransaction(String id) {
        Realm realm = getRealm();
        RealmTransaction rt = realm.where(RealmTransaction.class).equalTo("localId", id).findFirst();
        Transaction trans = null;
        if (rt != null) {
            trans = RealmObjects.toTransaction(rt);
        }

        return trans;
    }

    /**
     * Finds the first transaction for this selfie whose share channel is the ANDROID ordinal; null
     * when none has been recorded.
     */
    @Override
    public Transaction getShareTransaction(Selfie selfie) {
        Realm realm = getRealm();
        RealmTransaction rt = realm.where(RealmTransaction.class)
                .equalTo("selfie.localId", selfie.getLocalId())
                .equalTo("shareChannel", Transaction.Channel.ANDROID.ordinal())
                .findFirst();
        Transaction trans = null;
        if (rt != null) {
            trans = RealmObjects.toTransaction(rt);
        }

        return trans;
    }

    /**
     * Looks up the setting linked to the prompt's local id; the lookup result goes to the
     * converter even when no setting matches.
     */
    @Override
    public PromptSetting getPromptSetting(Prompt prompt) {
        Realm realm = getRealm();
        RealmPromptSetting setting = realm.where(RealmPromptSetting.class)
                .equalTo("prompt.localId", prompt.getLocalId()).findFirst();

        return RealmObjects.toPromptSetting(setting);
    }

    /**
     * Looks up a prompt setting by its own local id; null when not found.
     */
    @Override
    public PromptSetting getPromptSetting(String id) {
        Realm realm = getRealm();
        RealmPromptSetting rs = realm.where(RealmPromptSetting.class).equalTo("localId", id).findFirst();
        PromptSetting setting = null;
        if (rs != null) {
            setting = RealmObjects.toPromptSetting(rs);
        }

        return setting;
    }

    /**
     * Looks up one message by local id; null when not found.
     */
    @Override
    public Message getMessage(String id) {
        Realm realm = getRealm();
        RealmMessage rm = realm.where(RealmMessage.class).equalTo("localId", id).findFirst();
        Message message = null;
        if (rm != null) {
            message = RealmObjects.toMessage(rm);
        }

        return message;
    }

    /**
     * Looks up a message setting by its own local id; null when not found.
     */
    @Override
    public MessageSetting getMessageSetting(String id) {
        Realm realm = getRealm();
        RealmMessageSetting rms = realm.where(RealmMessageSetting.class).equalTo("localId", id).findFirst();
        MessageSetting setting = null;
        if (rms != null) {
            setting = RealmObjects.toMessageSetting(rms);
        }

        return setting;
    }

    /**
     * Finds the setting linked to the message with this local id; null when the message has none.
     */
    @Override
    public MessageSetting getSettingForMessage(String messageId) {
        Realm realm = getRealm();
        RealmMessageSetting rs = realm.where(RealmMessageSetting.class)
                .equalTo("message.localId", messageId)
                .findFirst();
        MessageSetting setting = null;
        if (rs != null) {
            setting = RealmObjects.toMessageSetting(rs);
        }

        return setting;
    }

    /**
     * Converts every setting whose status is the UNREAD ordinal; the list is sized to the result
     * count up front.
     */
    @Override
    public List<MessageSetting> getUnreadMessageSettings() {
        Realm realm = getRealm();
        RealmResults<RealmMessageSetting> results = realm.where(RealmMessageSetting.class).
                equalTo("status", MessageSetting.Status.UNREAD.ordinal()).findAll();
        List<MessageSetting> settings = new ArrayList<>(results.size());
        for (RealmMessageSetting setting : results) {
            settings.add(RealmObjects.toMessageSetting(setting));
        }

        return settings;
    }

    /**
     * Counts unread settings in the database without converting them, matching the size of
     * getUnreadMessageSettings.
     */
    @Override
    public long getUnreadMessageCount() {
        Realm realm = getRealm();
        return realm.where(RealmMessageSetting.class).
                equalTo("status", MessageSetting.Status.UNREAD.ordinal()).count();
    }

    /**
     * Creates a setting for each prompt that has none yet and returns the new settings. It calls
     * createObject without opening a transaction, so it must run between beginTransaction and
     * commitTransaction.
     */
    @Override
    public List<PromptSetting> createMissingPromptSettings(Collection<Prompt> prompts) {
        Realm realm = getRealm();

        // Prompts that already have a setting, matched by remote id, are removed from the caller's
        // collection, so the collection must support Iterator.remove and is changed on return.
        // Example: given A (has a setting) and B, A is removed and one setting is made for B.
        Iterator<Prompt> it = prompts.iterator();
        while (it.hasNext()) {
            // skip prompts that already have a setting
            Prompt prompt = it.next();
            long count = realm.where(RealmPromptSetting.class)
                    .equalTo("prompt.remoteId", prompt.getRemoteId())
                    .count();
            if (count > 0) {
                it.remove();
            }
        }

        // Each new setting gets a UUID local id and links to the stored prompt with the same
        // remote id, or to null if that prompt is not stored yet.
        List<PromptSetting> settings = new ArrayList<>(prompts.size());
        for (Prompt prompt : prompts) {
            RealmPromptSetting setting = realm.createObject(RealmPromptSetting.class);
            setting.setLocalId(UUID.randomUUID().toString());
            RealmPrompt rp = realm.where(RealmPrompt.class).equalTo("remoteId", prompt.getRemoteId()).findFirst();
            setting.setPrompt(rp);
            settings.add(RealmObjects.toPromptSetting(setting));
        }

        return settings;
    }

    /**
     * Message counterpart of createMissingPromptSettings, with the same collection mutation and
     * the same need for an open write transaction.
     */
    @Override
    public List<MessageSetting> createMissingMessageSettings(Collection<Message> messages) {
        Realm realm = getRealm();

        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            // skip messages that already have a setting
            Message message = it.next();
            long count = realm.where(RealmMessageSetting.class)
                    .equalTo("message.remoteId", message.getRemoteId())
                    .count();
            if (count > 0) {
                it.remove();
            }
        }

        List<MessageSetting> settings = new ArrayList<>(messages.size());
        for (Message message : messages) {
            RealmMessageSetting setting = realm.createObject(RealmMessageSetting.class);
            setting.setLocalId(UUID.randomUUID().toString());
            RealmMessage rm = realm.where(RealmMessage.class).equalTo("remoteId", message.getRemoteId()).findFirst();
            setting.setMessage(rm);
            settings.add(RealmObjects.toMessageSetting(setting));
        }

        return settings;
    }

    /**
     * Undoes the reward for the prompt's selfie: the linked transaction returns to STARTED with no
     * reward, a zero value and age validation cleared, the selfie is detached from the prompt, and
     * every setting for the prompt is marked invalidated, which drops it from getDisplayPrompts
     * and getActivePrompts.
     */
    @Override
    public void handleInvalidatedAgePrompt(Prompt prompt){
        Realm realm = getRealm();

        final RealmResults<RealmPromptSetting> promptSettings = realm.where(RealmPromptSetting.class)
                .equalTo("prompt.localId", prompt.getLocalId())
                .findAll();

        // The selfie and transaction are found before the write because they are matched through
        // prompt.localId; once the selfie is detached from the prompt it would no longer match.
        final RealmSelfie realmSelfie = realm.where(RealmSelfie.class)
                .equalTo("prompt.localId", prompt.getLocalId()).findFirst();

        final RealmTransaction realmTransaction = realm.where(RealmTransaction.class)
                .equalTo("selfie.localId", realmSelfie.getLocalId()).findFirst();

        // executeTransaction opens and commits its own write, so this must not be called while
        // beginTransaction has left a transaction open.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmTransaction.setAgeValidated(false);
                realmTransaction.setReward(null);
                realmTransaction.setValue(0.0);
                realmTransaction.setStatus(Transaction.Status.STARTED.ordinal());
                realmTransaction.getSelfie().setPrompt(null);
                for (int i = 0; i < promptSettings.size(); i++) {
                    promptSettings.get(i).setInvalidated(true);
                }
            }
        });
    }

    /**
     * Closes the cached instance and clears the reference, so the next call to any method reopens
     * the database through getRealm.
     */
    @Override
    public void close() {
        if (thisRealm != null) {
            thisRealm.close();
        }
        thisRealm = null;
    }

    /**
     * Reads the configuration from the open instance, opening it if needed, then closes it before
     * deleting, since Realm will not delete a file with open instances. Any exception, including
     * from instances still open elsewhere, makes the result false.
     */
    @Override
    public boolean deleteDatabase() {
        boolean didDelete = false;
        try {
            RealmConfiguration configuration = getRealm().getConfiguration();
            close();
            Realm.deleteRealm(configuration);
            didDelete = true;
        }
        catch (Exception e) {}

        return didDelete;
    }
}
