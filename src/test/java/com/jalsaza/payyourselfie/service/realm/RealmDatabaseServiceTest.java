/*
 * These tests exercise the app's database service, built through AppModule's factory on the
 * Robolectric application and closed after each test. Helper methods fill model objects, save them
 * through the matching saveOrUpdate call, and store the returned local id back on the object, so
 * later links, re-saves and id comparisons all point at the saved row. Each test then reads rows
 * back through the query methods and checks which rows a query keeps, in what order, and how
 * upserts, generated settings, latest-change dates, age invalidation and database deletion behave.
 */
package com.jalsaza.payyourselfie.service.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SharingChannel;
import com.jalsaza.payyourselfie.model.SimpleCharity;
import com.jalsaza.payyourselfie.model.SimpleMessage;
import com.jalsaza.payyourselfie.model.SimpleMessageSetting;
import com.jalsaza.payyourselfie.model.SimplePayout;
import com.jalsaza.payyourselfie.model.SimplePrompt;
import com.jalsaza.payyourselfie.model.SimplePromptMessage;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.model.SimpleReward;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.SimpleTransactionPayout;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.Transaction.Channel;
import com.jalsaza.payyourselfie.model.Transaction.Status;
import com.jalsaza.payyourselfie.model.Transaction.Type;
import com.jalsaza.payyourselfie.modules.AppModule;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.testutil.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * RealmDatabaseService on the Realm stand-in, built as the app builds it for SyncService: AppModule's
 * DatabaseServiceFactory and Bus, on the application Robolectric started.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmDatabaseServiceTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the long literal keeps products
     * such as -2 * DAY in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    // The app's start makes ParseApi, so Parse is reset after each test.
    @Rule public Backend backend = new Backend();

    /**
     * The service under test: a new one is built before each test and closed after it.
     */
    private DatabaseService db;

    /**
     * The service comes from the same factory chain the app uses, so the tests cover the real
     * wiring and not a hand-built instance.
     */
    @Before
    public void buildService() {
        // The cast requires the Robolectric application to be a PayYourSelfieApp, since AppModule
        // is built from that type.
        AppModule module = new AppModule((PayYourSelfieApp) RuntimeEnvironment.getApplication());
        db = module.providesDatabaseServiceFactory(module.provideBus()).buildDatabaseService();
    }

    @After
    public void closeService() {
        // Closing matters: the last test shows that deleteDatabase fails while another instance is
        // still open.
        db.close();
    }

    /**
     * Dates are relative to the clock so that prompt windows stay current whenever the tests run;
     * for example, at(-DAY) is 24 hours before now.
     */
    private static Date at(long offset) {
        return new Date(System.currentTimeMillis() + offset);
    }

    /**
     * Saves an active prompt, headlined "Prompt " plus its remote id, that runs from now+start to
     * now+end. It makes no setting, and a prompt without one stays out of the prompt lists.
     */
    private SimplePrompt prompt(String remoteId, int order, long start, long end) {
        SimplePrompt p = new SimplePrompt();
        p.setRemoteId(remoteId);
        p.setHeadline("Prompt " + remoteId);
        p.setActive(true);
        p.setPreferredOrder(order);
        p.setStartDate(at(start));
        p.setEndDate(at(end));
        // Keeping the returned local id lets a later saveOrUpdatePrompt of this object find the
        // same row by local id instead of adding a new one.
        p.setLocalId(db.saveOrUpdatePrompt(p));
        return p;
    }

    /**
     * A prompt that meets every listing rule the list test checks: its window spans now, and it
     * has a setting that is neither hidden nor invalidated.
     */
    private SimplePrompt shownPrompt(String remoteId, int order) {
        SimplePrompt p = prompt(remoteId, order, -DAY, DAY);
        setting(p, false, false);
        return p;
    }

    /**
     * The returned local id is what getPromptSetting results are compared against.
     */
    private SimplePromptSetting setting(Prompt prompt, boolean hidden, boolean invalidated) {
        SimplePromptSetting s = new SimplePromptSetting();
        s.setPrompt(prompt);
        s.setHidden(hidden);
        s.setInvalidated(invalidated);
        s.setLocalId(db.saveOrUpdatePromptSetting(s));
        return s;
    }

    /**
     * Links the reward to its prompt. A reward used by a non-deleted transaction is what keeps
     * that prompt out of the lists.
     */
    private SimpleReward reward(Prompt prompt, String remoteId, double amount) {
        SimpleReward r = new SimpleReward();
        r.setPrompt(prompt);
        r.setRemoteId(remoteId);
        r.setAmount(amount);
        r.setLocalId(db.saveOrUpdateReward(r));
        return r;
    }

    /**
     * A null remote id or a null remote image makes the selfie's transaction count as unsynced.
     */
    private SimpleSelfie selfie(Prompt prompt, String remoteId, String remoteImage) {
        SimpleSelfie s = new SimpleSelfie();
        s.setPrompt(prompt);
        s.setRemoteId(remoteId);
        s.setRemoteImageUri(remoteImage);
        s.setLocalId(db.saveOrUpdateSelfie(s));
        return s;
    }

    /**
     * Unlike at(), updated is an absolute time in milliseconds since the epoch, e.g. 1000 is one
     * second after it. The latest-date and ordering checks compare those small values.
     */
    private SimpleTransaction transaction(Selfie selfie, Reward reward, Type type, Status status, String remoteId, long updated) {
        SimpleTransaction t = new SimpleTransaction();
        t.setSelfie(selfie);
        t.setReward(reward);
        t.setType(type);
        t.setStatus(status);
        t.setRemoteId(remoteId);
        // The value follows the reward's amount and is 0 without a reward, e.g. reward 2.5 gives
        // value 2.5.
        t.setValue(reward != null ? reward.getAmount() : 0);
        t.setUpdatedAt(new Date(updated));
        t.setLocalId(db.saveOrUpdateTransaction(t));
        return t;
    }

    /**
     * Only the message's own updatedAt is set, and that is what getLatestMessageDataDate reads in
     * the date test.
     */
    private SimpleMessage message(String remoteId, String subject, long updated) {
        SimpleMessage m = new SimpleMessage();
        m.setRemoteId(remoteId);
        m.setSubject(subject);
        m.setUpdatedAt(new Date(updated));
        m.setLocalId(db.saveOrUpdateMessage(m));
        return m;
    }

    /**
     * The status decides where the message appears: UNREAD counts as unread, and DELETED is left
     * out of getMessages.
     */
    private SimpleMessageSetting messageSetting(Message message, MessageSetting.Status status, long updated) {
        SimpleMessageSetting s = new SimpleMessageSetting();
        s.setMessage(message);
        s.setStatus(status);
        s.setUpdatedAt(new Date(updated));
        s.setLocalId(db.saveOrUpdateMessageSetting(s));
        return s;
    }

    /**
     * Payouts get no remote id, so each call adds a row. Their updatedAt sets their order in
     * getActivePayouts.
     */
    private SimplePayout payout(Status status, double amount, long updated) {
        SimplePayout p = new SimplePayout();
        p.setStatus(status);
        p.setAmount(amount);
        p.setUpdatedAt(new Date(updated));
        p.setLocalId(db.saveOrUpdatePayout(p));
        return p;
    }

    /**
     * Maps objects to local ids in list order, so comparing with an expected list checks both
     * membership and order.
     */
    private static List<String> ids(List<? extends SyncedObject> objects) {
        List<String> ids = new ArrayList<>();
        for (SyncedObject o : objects) {
            ids.add(o.getLocalId());
        }
        return ids;
    }

    @Test
    public void eachKindReadsBackWithItsLinks() {
        SimplePrompt prompt = prompt("p1", 1, -DAY, DAY);
        SimplePromptSetting setting = setting(prompt, false, false);
        SimpleReward reward = reward(prompt, "r1", 2.5);

        // A prompt with its rewards and its setting.
        Prompt active = db.getActivePrompts().get(0);
        assertEquals(prompt.getLocalId(), active.getLocalId());
        assertEquals(Arrays.asList(reward.getLocalId()), ids(active.getRewards()));
        assertEquals(setting.getLocalId(), active.getPromptSetting().getLocalId());
        // Fetching the prompt by id loads its reward links too, not only the active-prompts query.
        assertEquals(Arrays.asList(reward.getLocalId()), ids(db.getPrompt(prompt.getLocalId()).getRewards()));
        // The setting is looked up from the prompt, and its link back to the prompt resolves to
        // the saved headline.
        assertEquals("Prompt p1", db.getPromptSetting(prompt).getPrompt().getHeadline());
        assertEquals(prompt.getLocalId(), db.getReward(reward.getLocalId()).getPrompt().getLocalId());

        // A transaction with its selfie, reward and prompt.
        SimpleSelfie selfie = selfie(prompt, "s1", "http://img/s1.jpg");
        SimpleTransaction t = transaction(selfie, reward, Type.PROMPT, Status.COMPLETED, "t1", 1000);
        Transaction read = db.getTransaction(t.getLocalId());
        assertEquals(selfie.getLocalId(), read.getSelfie().getLocalId());
        assertEquals("http://img/s1.jpg", read.getSelfie().getRemoteImageUri());
        assertEquals(prompt.getLocalId(), read.getSelfie().getPrompt().getLocalId());
        // The zero delta asks for an exact match; 2.5 is exact in binary, so the copied amount
        // must equal it.
        assertEquals(2.5, read.getReward().getAmount(), 0);
        assertEquals("Prompt p1", read.getReward().getPrompt().getHeadline());
        assertEquals(Status.COMPLETED, read.getStatus());
        assertEquals(prompt.getLocalId(), db.getSelfie(selfie.getLocalId()).getPrompt().getLocalId());

        // A transaction payout links the transaction and the payout.
        SimplePayout payout = payout(Status.SUBMITTED, 2.5, 2000);
        SimpleTransactionPayout tp = new SimpleTransactionPayout();
        tp.setTransaction(t);
        tp.setPayout(payout);
        tp.setStatus(Status.SUBMITTED);
        // The payout is listed because SUBMITTED is one of the active statuses, as the balance
        // test shows.
        db.saveOrUpdateTransactionPayout(tp);
        assertEquals(Arrays.asList(payout.getLocalId()), ids(db.getActivePayouts()));

        // A prompt message is an app data row: it counts in the app data date.
        SimplePromptMessage pm = new SimplePromptMessage();
        pm.setPrompt(prompt);
        pm.setSharingChannel(SharingChannel.EMAIL);
        pm.setUpdatedAt(new Date(5000));
        db.saveOrUpdatePromptMessage(pm);
        assertEquals(new Date(5000), db.getLatestAppDataDate());

        // A message with its setting.
        SimpleMessage message = message("m1", "Hello", 1000);
        SimpleMessageSetting ms = messageSetting(message, MessageSetting.Status.READ, 1000);
        MessageSetting readSetting = db.getSettingForMessage(message.getLocalId());
        assertEquals(ms.getLocalId(), readSetting.getLocalId());
        assertEquals("Hello", readSetting.getMessage().getSubject());
        assertEquals(MessageSetting.Status.READ, db.getMessageSetting(ms.getLocalId()).getStatus());
        assertEquals("Hello", db.getMessage(message.getLocalId()).getSubject());
        // getMessages keeps READ messages; it leaves out only the DELETED ones.
        assertEquals(Arrays.asList(message.getLocalId()), ids(db.getMessages()));

        // Charities: all but the inactive ones.
        SimpleCharity charity = new SimpleCharity();
        charity.setActive(true);
        charity.setOrganizationName("Water");
        db.saveOrUpdateCharity(charity);
        // This charity never gets setActive, and getCharities leaves it out, so only "Water"
        // remains.
        charity = new SimpleCharity();
        charity.setOrganizationName("Closed");
        db.saveOrUpdateCharity(charity);
        assertEquals(1, db.getCharities().size());
        assertEquals("Water", db.getCharities().get(0).getOrganizationName());
    }

    @Test
    public void saveOrUpdateFindsTheRowByLocalIdThenByRemoteId() {
        SimplePrompt prompt = shownPrompt("p1", 1);

        // By remote id: a copy without a local id updates the same row.
        SimplePrompt fromServer = new SimplePrompt(prompt);
        // With no local id the service must match on remote id "p1"; the returned id proves the
        // existing row was updated.
        fromServer.setLocalId(null);
        fromServer.setHeadline("Renamed");
        assertEquals(prompt.getLocalId(), db.saveOrUpdatePrompt(fromServer));
        assertEquals("Renamed", db.getPrompt(prompt.getLocalId()).getHeadline());
        // By local id: the remote id itself may change.
        prompt.setRemoteId("p1b");
        assertEquals(prompt.getLocalId(), db.saveOrUpdatePrompt(prompt));
        List<Prompt> prompts = db.getActivePrompts();
        assertEquals(1, prompts.size());
        assertEquals("p1b", prompts.get(0).getRemoteId());

        SimpleSelfie selfie = selfie(prompt, "s1", "http://img");
        SimpleTransaction t = transaction(selfie, null, Type.PROMPT, Status.STARTED, "t1", 1000);
        // The flag is set only in memory after t's save. The copy carries it, and saving the copy
        // by remote id "t1" writes it and the COMPLETED status into the one row.
        t.setNeedsValidation(true);
        SimpleTransaction again = new SimpleTransaction(t);
        again.setLocalId(null);
        again.setStatus(Status.COMPLETED);
        assertEquals(t.getLocalId(), db.saveOrUpdateTransaction(again));
        List<Transaction> transactions = db.getTransactions();
        assertEquals(1, transactions.size());
        assertEquals(Status.COMPLETED, transactions.get(0).getStatus());
        assertTrue(transactions.get(0).needsValidation());
        // An empty local id counts as none: a new row gets an id of its own.
        SimpleTransaction blank = new SimpleTransaction();
        // An empty string is treated like null: the service generates an id, so the result is not
        // empty.
        blank.setLocalId("");
        assertFalse(db.saveOrUpdateTransaction(blank).isEmpty());

        SimpleMessage message = message("m1", "Hello", 1000);
        SimpleMessageSetting setting = messageSetting(message, MessageSetting.Status.UNREAD, 1000);
        // The copy keeps the setting's local id. The first save matches on it while adding remote
        // id "ms1"; the second, with local id null, matches on "ms1".
        SimpleMessageSetting read = SimpleMessageSetting.from(setting);
        read.setRemoteId("ms1");
        read.setStatus(MessageSetting.Status.READ);
        assertEquals(setting.getLocalId(), db.saveOrUpdateMessageSetting(read));
        read.setLocalId(null);
        assertEquals(setting.getLocalId(), db.saveOrUpdateMessageSetting(read));
        // Both saves updated the one row to READ, so nothing is unread and there is still a single
        // message.
        assertEquals(0, db.getUnreadMessageCount());
        assertEquals(1, db.getMessages().size());
    }

    @Test
    public void promptListsKeepCurrentActivePromptsWithAValidSettingAndNoReward() {
        SimplePrompt second = shownPrompt("second", 2);
        SimplePrompt first = shownPrompt("first", 1);
        SimplePrompt earlier = prompt("earlier", 1, -2 * DAY, DAY);
        setting(earlier, false, false);
        SimplePrompt hidden = prompt("hidden", 3, -DAY, DAY);
        setting(hidden, true, false);
        SimplePrompt deletedReward = shownPrompt("deletedReward", 4);
        // The reward's only transaction is DELETED, so it does not exclude the prompt, which stays
        // listed.
        transaction(null, reward(deletedReward, "r1", 1), Type.PROMPT, Status.DELETED, "t1", 1000);

        // Each prompt from here on misses exactly one rule and appears in neither list: a
        // non-deleted transaction on its reward, an invalidated setting, no setting, a window that
        // ended or has not begun, inactive, or previewable.
        SimplePrompt rewarded = shownPrompt("rewarded", 0);
        transaction(null, reward(rewarded, "r2", 1), Type.PROMPT, Status.SUBMITTED, "t2", 1000);
        // A reward with no prompt, so the exclusion check also meets a transaction that points at
        // no prompt, and nothing extra is excluded.
        transaction(null, reward(null, "r3", 1), Type.PROMPT, Status.SUBMITTED, "t3", 1000);
        setting(prompt("invalidated", 0, -DAY, DAY), false, true);
        prompt("noSetting", 0, -DAY, DAY);
        setting(prompt("ended", 0, -2 * DAY, -DAY), false, false);
        setting(prompt("future", 0, DAY, 2 * DAY), false, false);
        SimplePrompt inactive = shownPrompt("inactive", 0);
        inactive.setActive(false);
        db.saveOrUpdatePrompt(inactive);
        SimplePrompt preview = shownPrompt("preview", 0);
        preview.setPreviewable(true);
        db.saveOrUpdatePrompt(preview);

        // Ordered by preferredOrder, then startDate; a hidden prompt is left out of the display list only.
        assertEquals(Arrays.asList(earlier.getLocalId(), first.getLocalId(), second.getLocalId(), deletedReward.getLocalId()),
                ids(db.getDisplayPrompts()));
        assertEquals(Arrays.asList(earlier.getLocalId(), first.getLocalId(), second.getLocalId(), hidden.getLocalId(), deletedReward.getLocalId()),
                ids(db.getActivePrompts()));
        // Index 3 is the hidden prompt, sitting by its order 3 between second and deletedReward.
        assertTrue(db.getActivePrompts().get(3).getPromptSetting().isHidden());
    }

    @Test
    public void balanceInputsAreNonDeletedTransactionsAndActivePayouts() {
        transaction(null, null, Type.PROMPT, Status.COMPLETED, "t1", 1000);
        SimpleTransaction share = transaction(null, null, Type.SHARE, Status.SUBMITTED, "t2", 3000);
        SimpleTransaction referral = transaction(null, null, Type.REFERRAL, Status.STARTED, "t3", 2000);
        transaction(null, null, Type.PROMPT, Status.DELETED, "t4", 4000);
        List<Transaction> monetary = db.getMonetaryTransactions();
        // The deleted t4 is left out although it is the newest. The rest come newest first: share
        // (3000), referral (2000), then the PROMPT one (1000).
        assertEquals(Arrays.asList(share.getLocalId(), referral.getLocalId()), ids(monetary.subList(0, 2)));
        assertEquals(3, monetary.size());
        // The selfie list (getTransactions) has the PROMPT ones only.
        assertEquals(1, db.getTransactions().size());

        List<String> active = new ArrayList<>();
        for (Status status : Status.values()) {
            // Each payout's updatedAt grows with its status's place in the enum, e.g. the first
            // value gets 1000 and the second 2000. Inserting at index 0 therefore builds the
            // expected newest-first list.
            String id = payout(status, 10, 1000 * (status.ordinal() + 1)).getLocalId();
            if (status != Status.REJECTED && status != Status.DELETED) {
                active.add(0, id);
            }
        }
        List<Payout> payouts = db.getActivePayouts();
        assertEquals(active, ids(payouts));
        // Newest first puts the last active status in declaration order at the head, which this
        // asserts is COMPLETED.
        assertEquals(Status.COMPLETED, payouts.get(0).getStatus());
    }

    @Test
    public void unreadMessageSettingsAndTheirCount() {
        assertEquals(0, db.getUnreadMessageCount());
        SimpleMessageSetting unread1 = messageSetting(message("m1", "One", 1000), MessageSetting.Status.UNREAD, 1000);
        SimpleMessageSetting unread2 = messageSetting(message("m2", "Two", 2000), MessageSetting.Status.UNREAD, 2000);
        messageSetting(message("m3", "Three", 3000), MessageSetting.Status.READ, 3000);
        messageSetting(message("m4", "Four", 4000), MessageSetting.Status.DELETED, 4000);

        // Unread settings come oldest first (1000, then 2000), the reverse of the inbox order
        // below.
        assertEquals(Arrays.asList(unread1.getLocalId(), unread2.getLocalId()), ids(db.getUnreadMessageSettings()));
        assertEquals("One", db.getUnreadMessageSettings().get(0).getMessage().getSubject());
        assertEquals(2, db.getUnreadMessageCount());
        // The inbox leaves out the deleted one, newest first.
        List<String> subjects = new ArrayList<>();
        for (Message m : db.getMessages()) {
            subjects.add(m.getSubject());
        }
        // Newest first by updatedAt: 3000, 2000, 1000; the DELETED m4 at 4000 is left out.
        assertEquals(Arrays.asList("Three", "Two", "One"), subjects);
    }

    @Test
    public void unsyncedTransactionsLackARemoteIdOrTheirSelfieDoes() {
        SimplePrompt prompt = shownPrompt("p1", 1);
        SimpleTransaction noRemoteId = transaction(selfie(prompt, "s1", "http://img/1"), null, Type.PROMPT, Status.STARTED, null, 1000);
        SimpleTransaction selfieUnsaved = transaction(selfie(prompt, null, null), null, Type.PROMPT, Status.STARTED, "t2", 1000);
        SimpleTransaction imageUnsent = transaction(selfie(prompt, "s3", null), null, Type.PROMPT, Status.STARTED, "t3", 1000);
        transaction(selfie(prompt, "s4", "http://img/4"), null, Type.PROMPT, Status.COMPLETED, "t4", 1000);
        // Left out although neither it nor its selfie has a remote id, because its status is
        // DELETED.
        transaction(selfie(prompt, null, null), null, Type.PROMPT, Status.DELETED, null, 1000);

        List<String> unsynced = ids(db.getUnsyncedTransactions());
        assertEquals(3, unsynced.size());
        // containsAll checks membership only; the order of unsynced transactions is not asserted.
        assertTrue(unsynced.containsAll(Arrays.asList(noRemoteId.getLocalId(), selfieUnsaved.getLocalId(), imageUnsent.getLocalId())));
    }

    @Test
    public void latestDatesAreTheNewestOfEachGroupOrTheEpoch() {
        // With no rows every group reports the epoch, new Date(0), and not null.
        assertEquals(new Date(0), db.getLatestAppDataDate());
        assertEquals(new Date(0), db.getLatestUserDataDate());
        assertEquals(new Date(0), db.getLatestMessageDataDate());

        SimplePrompt prompt = prompt("p1", 1, -DAY, DAY);
        prompt.setUpdatedAt(new Date(5000));
        db.saveOrUpdatePrompt(prompt);
        SimpleReward reward = new SimpleReward();
        reward.setPrompt(prompt);
        reward.setUpdatedAt(new Date(9000));
        db.saveOrUpdateReward(reward);
        // App data here is the prompt (5000) and the reward (9000); the newest of them wins.
        assertEquals(new Date(9000), db.getLatestAppDataDate());

        SimpleSelfie selfie = new SimpleSelfie();
        selfie.setUpdatedAt(new Date(4000));
        // The selfie's local id is stored so the transaction below links the saved row.
        selfie.setLocalId(db.saveOrUpdateSelfie(selfie));
        transaction(selfie, null, Type.PROMPT, Status.STARTED, "t1", 6000);
        SimplePromptSetting setting = new SimplePromptSetting();
        setting.setPrompt(prompt);
        setting.setUpdatedAt(new Date(3000));
        db.saveOrUpdatePromptSetting(setting);
        // User data is the selfie (4000), the transaction (6000) and the prompt setting (3000), so
        // 6000.
        assertEquals(new Date(6000), db.getLatestUserDataDate());

        message("m1", "One", 7000);
        message("m2", "Two", 8000);
        assertEquals(new Date(8000), db.getLatestMessageDataDate());
        // Adding messages leaves the app data date at 9000.
        assertEquals(new Date(9000), db.getLatestAppDataDate());
    }

    @Test
    public void missingSettingsAreMadeOnlyForRowsWithoutOne() {
        SimplePrompt withSetting = shownPrompt("p1", 1);
        SimplePrompt without = prompt("p2", 2, -DAY, DAY);
        SimpleMessage read = message("m1", "One", 1000);
        messageSetting(read, MessageSetting.Status.READ, 1000);
        SimpleMessage fresh = message("m2", "Two", 2000);

        // As SyncService calls them: inside the sync's transaction, on the lists it saved.
        Collection<Prompt> prompts = new ArrayList<Prompt>(Arrays.asList(withSetting, without));
        Collection<Message> messages = new ArrayList<Message>(Arrays.asList(read, fresh));
        // Both calls run inside one transaction, then commit, in the same order the sync uses.
        db.beginTransaction();
        List<PromptSetting> promptSettings = db.createMissingPromptSettings(prompts);
        List<MessageSetting> messageSettings = db.createMissingMessageSettings(messages);
        db.commitTransaction();

        // After the call the collection holds only the prompt that lacked a setting; withSetting
        // was removed.
        assertEquals(Arrays.asList(without.getLocalId()), ids(new ArrayList<SyncedObject>(prompts)));
        assertEquals(1, promptSettings.size());
        assertEquals(without.getLocalId(), promptSettings.get(0).getPrompt().getLocalId());
        // The new setting is visible, so the prompt joins the lists: both prompts are listed
        // below.
        assertFalse(promptSettings.get(0).isHidden());
        assertEquals(promptSettings.get(0).getLocalId(), db.getPromptSetting(without).getLocalId());
        assertEquals(2, db.getActivePrompts().size());

        assertEquals(Arrays.asList(fresh.getLocalId()), ids(new ArrayList<SyncedObject>(messages)));
        assertEquals(1, messageSettings.size());
        assertEquals(MessageSetting.Status.UNREAD, messageSettings.get(0).getStatus());
        assertEquals("Two", messageSettings.get(0).getMessage().getSubject());
        // The new setting starts UNREAD and m1 stays READ, so the count is 1.
        assertEquals(1, db.getUnreadMessageCount());

        // A second sync makes none.
        db.beginTransaction();
        assertTrue(db.createMissingPromptSettings(new ArrayList<Prompt>(Arrays.asList(withSetting, without))).isEmpty());
        assertTrue(db.createMissingMessageSettings(new ArrayList<Message>(Arrays.asList(read, fresh))).isEmpty());
        db.commitTransaction();
    }

    @Test
    public void invalidatedAgePromptUndoesTheRewardAndInvalidatesTheSetting() {
        SimplePrompt prompt = shownPrompt("p1", 1);
        SimplePrompt other = shownPrompt("p2", 2);
        SimpleReward reward = reward(prompt, "r1", 3);
        SimpleSelfie selfie = selfie(prompt, "s1", "http://img");
        SimpleTransaction t = transaction(selfie, reward, Type.PROMPT, Status.COMPLETED, "t1", 1000);
        // Re-saved by local id so the stored transaction is marked age-validated before
        // invalidation.
        t.setAgeValidated(true);
        db.saveOrUpdateTransaction(t);
        // Before the call, the COMPLETED transaction on p1's reward keeps p1 out of the list.
        assertEquals(Arrays.asList(other.getLocalId()), ids(db.getActivePrompts()));

        // The handler resets the prompt's transaction to STARTED with value 0, drops its reward
        // and age flag, unlinks the selfie from the prompt, and marks the prompt's setting
        // invalidated.
        db.handleInvalidatedAgePrompt(prompt);

        Transaction read = db.getTransaction(t.getLocalId());
        assertEquals(Status.STARTED, read.getStatus());
        assertEquals(0, read.getValue(), 0);
        assertNull(read.getReward());
        assertFalse(read.isAgeValidated());
        assertNull(read.getSelfie().getPrompt());
        assertTrue(db.getPromptSetting(prompt).isInvalidated());
        // Without its reward the prompt is no longer excluded, but its invalid setting drops it.
        assertEquals(Arrays.asList(other.getLocalId()), ids(db.getActivePrompts()));
        assertEquals(Arrays.asList(other.getLocalId()), ids(db.getDisplayPrompts()));
    }

    @Test
    public void shareTransactionIsTheSelfiesAndroidShare() {
        SimplePrompt prompt = shownPrompt("p1", 1);
        SimpleSelfie selfie = selfie(prompt, "s1", "http://img/1");
        SimpleSelfie other = selfie(prompt, "s2", "http://img/2");
        transaction(selfie, null, Type.PROMPT, Status.COMPLETED, "t1", 1000);
        // A PROMPT transaction on the selfie is not a share, so nothing is found.
        assertNull(db.getShareTransaction(selfie));

        SimpleTransaction share = new SimpleTransaction();
        share.setSelfie(other);
        share.setType(Type.SHARE);
        share.setShareChannel(Channel.ANDROID);
        db.saveOrUpdateTransaction(share);
        // A SHARE on a different selfie does not match this one.
        assertNull(db.getShareTransaction(selfie));
        share.setLocalId(null);
        share.setSelfie(selfie);
        // The same object is saved again linked to the first selfie; the returned id is the row
        // getShareTransaction must find.
        String id = db.saveOrUpdateTransaction(share);

        Transaction found = db.getShareTransaction(selfie);
        assertEquals(id, found.getLocalId());
        assertEquals(Type.SHARE, found.getType());
        assertEquals(selfie.getLocalId(), found.getSelfie().getLocalId());
    }

    @Test
    public void deleteDatabaseEmptiesItUnlessAnotherInstanceIsOpen() {
        SimplePrompt prompt = shownPrompt("p1", 1);
        prompt.setUpdatedAt(new Date(5000));
        db.saveOrUpdatePrompt(prompt);
        transaction(selfie(prompt, "s1", "http://img"), null, Type.PROMPT, Status.COMPLETED, "t1", 1000);

        // Another service on the same file, as SyncService has one, keeps it open.
        AppModule module = new AppModule((PayYourSelfieApp) RuntimeEnvironment.getApplication());
        DatabaseService other = module.providesDatabaseServiceFactory(module.provideBus()).buildDatabaseService();
        // The second service reads the saved transaction, so both instances open the same
        // database.
        assertEquals(1, other.getTransactions().size());
        // While the other instance is open, deletion is refused and returns false.
        assertFalse(db.deleteDatabase());
        other.close();

        // With that instance closed, deletion succeeds and db keeps working: every query below
        // runs on the emptied database.
        assertTrue(db.deleteDatabase());
        assertEquals(new Date(0), db.getLatestAppDataDate());
        assertTrue(db.getTransactions().isEmpty());
        assertTrue(db.getActivePrompts().isEmpty());
        assertNull(db.getPrompt(prompt.getLocalId()));
    }
}
