/*
 * Tests SyncService as AppService drives it, comparing the Realm-backed DatabaseService with
 * server rows read back through Backend.find. Each test first calls start(), which creates a user
 * and a prompt with a 1.25 reward, signs in and opens LoginActivity. start() then takes that
 * activity's AppService by reflection and records bus events in order in a list. The sync() helper
 * pairs AppService.sync with Backend.runSyncService. The tests cover storing pulled rows and the
 * events posted after them, uploading a created selfie and its later saves and deletion, sending
 * message settings, the lockout flow driven by accountStatus, and a failed user refresh. Tests
 * must call start() before any helper, because the helpers use the userId, promptId, appService
 * and db it sets.
 */
package com.jalsaza.payyourselfie.service;

import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.date;
import static com.jalsaza.payyourselfie.testutil.Backend.find;
import static com.jalsaza.payyourselfie.testutil.Backend.json;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalsaza.payyourselfie.activities.LockoutActivity;
import com.jalsaza.payyourselfie.activities.LoginActivity;
import com.jalsaza.payyourselfie.activities.SelfieActivity;
import com.jalsaza.payyourselfie.events.AppDataUpdated;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.service.realm.model.RealmPromptSetting;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * SyncService's actions, started through AppService from the app's launcher screen with a signed-in
 * user, against the Parse Server stand-in: the local database and the server's rows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * One day in milliseconds; the prompt is valid from now − DAY to now + DAY, so it is active
     * whenever the test runs.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public Backend backend = new Backend();

    /**
     * The user's server objectId, set by start() and used to build user pointers.
     */
    private String userId;
    /**
     * The objectId of the prompt that start() creates, looked up locally with byRemoteId.
     */
    private String promptId;
    private LoginActivity login;
    private AppService appService;
    private DatabaseService db;
    /**
     * Payloads in arrival order: the AppDataUpdated object, the balance as a Double, then the
     * unread count as posted.
     */
    private final List<Object> events = new ArrayList<>();

    /** A signed-in user and a live prompt with a reward of 1.25, then the launcher screen. */
    private void start() throws Exception {
        String email = Backend.uniqueEmail();
        userId = Backend.createUser(email);
        long now = System.currentTimeMillis();
        promptId = create("Prompt", "challengeHeadline", "Sync " + email, "active", true,
                "validFromDate", date(now - DAY), "validToDate", date(now + DAY));
        create("Reward", "prompt", pointer("Prompt", promptId), "rewardAmount", 1.25, "type", "cash");
        // Logging in before building LoginActivity lets the launcher see a signed-in user and open
        // SelfieActivity, as the lockout test checks.
        ParseUser.logIn(email, "secret1");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No module injects AppService into a test, so the launcher screen's own one is taken.
        Field field = LoginActivity.class.getDeclaredField("appService");
        // getDeclaredField finds the field whatever its access, and setAccessible lets get read
        // it.
        field.setAccessible(true);
        appService = (AppService) field.get(login);
        db = appService.databaseService;
        // The anonymous subscriber stays registered for the whole test; each handler adds only the
        // payload that the assertions compare.
        appService.bus.register(new Object() {
            @Subscribe public void on(AppDataUpdated e) { events.add(e); }
            @Subscribe public void on(BalanceUpdatedEvent e) { events.add(e.balance); }
            @Subscribe public void on(MessageCountUpdatedEvent e) { events.add(e.count); }
        });
        // Drops anything posted while the launcher screen set up, so indexes 0 to 2 count from the
        // first sync.
        events.clear();
    }

    private void sync() {
        appService.sync();
        Backend.runSyncService();
    }

    /**
     * Linear search by server id that returns the first match, or null when none matches; remoteId
     * must not be null because equals is called on it.
     */
    private static <T extends SyncedObject> T byRemoteId(List<T> objects, String remoteId) {
        for (T object : objects) {
            if (remoteId.equals(object.getRemoteId())) {
                return object;
            }
        }
        return null;
    }

    private Message localMessage(String remoteId) {
        return byRemoteId(db.getMessages(), remoteId);
    }

    /**
     * The server's UserPromptSetting rows linking this user to this prompt.
     */
    private JSONArray myPromptSettings() {
        return find("UserPromptSetting", "remoteUser", pointer("_User", userId), "remotePrompt", pointer("Prompt", promptId));
    }

    private JSONObject row(String className, String objectId) {
        // optJSONObject(0) yields null when find returns no rows.
        return find(className, "objectId", objectId).optJSONObject(0);
    }

    @Test
    public void syncStoresTheServerRowsPostsTheCountsAndSendsMissingPromptSettings() throws Exception {
        start();
        // Server rows for every synced kind exist before the first sync, so one sync must bring
        // them all down.
        String selfieId = create("Selfie", "user", pointer("_User", userId), "pysSelfieId", "s1", "status", 0);
        String transactionId = create("Transaction", "user", pointer("_User", userId), "pysTransactionId", "t1",
                "selfie", pointer("Selfie", selfieId), "transactionType", 0, "status", 2, "amount", 1.25);
        String payoutId = create("Payout", "user", pointer("_User", userId), "pysId", "p1", "status", 1, "amount", 0.25);
        String messageId = create("Message", "subject", "Welcome", "body", "Hello");
        String charityId = create("Charity", "organizationName", "Sync charity", "active", true);

        sync();

        Prompt prompt = byRemoteId(db.getActivePrompts(), promptId);
        assertEquals(1.25, prompt.getRewards().get(0).getAmount(), 0);
        // The prompt came without a setting, and the sync gave it one locally.
        assertNotNull(prompt.getPromptSetting());
        Transaction transaction = byRemoteId(db.getTransactions(), transactionId);
        assertEquals(selfieId, transaction.getSelfie().getRemoteId());
        assertNotNull(byRemoteId(db.getActivePayouts(), payoutId));
        assertNotNull(byRemoteId(db.getCharities(), charityId));
        assertEquals(MessageSetting.Status.UNREAD, db.getSettingForMessage(localMessage(messageId).getLocalId()).getStatus());
        // The prompt's new setting went to the server; the message's stays local.
        JSONArray settings = myPromptSettings();
        // Exactly one row, so the new setting was sent once.
        assertEquals(1, settings.length());
        assertFalse(settings.getJSONObject(0).getBoolean("hidden"));
        assertEquals(0, find("UserMessageSetting", "user", pointer("_User", userId)).length());
        // AppDataUpdated, the balance it makes AppService post, then the unread count.
        assertTrue(events.get(0) instanceof AppDataUpdated);
        assertEquals(appService.getCurrentBalance(), (Double) events.get(1), 0);
        assertEquals(db.getUnreadMessageCount(), events.get(2));
        // Above zero because the Welcome message has only its local UNREAD setting.
        assertTrue(db.getUnreadMessageCount() > 0);

        // The next sync asks for what changed since: a new message arrives, the prompt's setting is not sent again.
        String secondId = create("Message", "subject", "Again", "body", "Hello again");
        sync();
        assertNotNull(localMessage(secondId));
        // An unchanged updatedAt shows that the second sync did not write the prompt's setting
        // again.
        assertEquals(settings.getJSONObject(0).getString("updatedAt"), myPromptSettings().getJSONObject(0).getString("updatedAt"));
        // The setting it brings back is the one made locally: the prompt keeps one local setting.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(login).name("default.realm").schemaVersion(2).build());
        // One row means the setting pulled from the server was merged onto the local one instead
        // of added beside it.
        assertEquals(1, realm.where(RealmPromptSetting.class).equalTo("prompt.remoteId", promptId).count());
        realm.close();
    }

    @Test
    public void savedTransactionsUploadTheSelfieOnceAndTakeTheRemoteIdsBack() throws Exception {
        start();
        // The first sync stores the prompt, so getActivePrompts can find it below.
        sync();
        // A small file in the app's files directory serves as the selfie image; the deletion step
        // later expects it to be gone.
        File image = new File(login.getFilesDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }

        // createSelfie stores the transaction locally, and the service run that follows uploads
        // it.
        Transaction created = appService.createSelfie(byRemoteId(db.getActivePrompts(), promptId), image.getPath());
        Backend.runSyncService();

        Transaction local = db.getTransaction(created.getLocalId());
        JSONObject remote = row("Transaction", local.getRemoteId());
        // pysTransactionId carries the local id, which links the server row back to the local
        // transaction.
        assertEquals(created.getLocalId(), remote.getString("pysTransactionId"));
        assertEquals(1.25, remote.getDouble("amount"), 0);
        JSONObject selfie = row("Selfie", local.getSelfie().getRemoteId());
        assertEquals(local.getSelfie().getLocalId(), selfie.getString("pysSelfieId"));
        assertEquals(promptId, selfie.getJSONObject("prompt").getString("objectId"));
        String imageName = selfie.getJSONObject("image").getString("name");
        // The uploaded image's server URL is kept on the local selfie.
        assertEquals(selfie.getJSONObject("image").getString("url"), local.getSelfie().getRemoteImageUri());
        // Nothing is left waiting for upload once the remote ids are stored.
        assertTrue(db.getUnsyncedTransactions().isEmpty());

        // Saved again (kept), it updates the same rows without a second upload.
        SimpleTransaction kept = new SimpleTransaction(local);
        kept.setStatus(Transaction.Status.SUBMITTED);
        appService.saveTransaction(kept);
        Backend.runSyncService();
        assertEquals(Transaction.Status.SUBMITTED.ordinal(), row("Transaction", local.getRemoteId()).getInt("status"));
        // The same image name shows the file was not uploaded again.
        assertEquals(imageName, row("Selfie", local.getSelfie().getRemoteId()).getJSONObject("image").getString("name"));
        // Still one transaction row for the user, so the save updated the row rather than
        // inserting a new one.
        assertEquals(1, find("Transaction", "user", pointer("_User", userId)).length());

        // Deleting it sends the DELETED statuses and removes the image file.
        appService.deleteTransaction(db.getTransaction(created.getLocalId()));
        Backend.runSyncService();
        assertEquals(Transaction.Status.DELETED.ordinal(), row("Transaction", local.getRemoteId()).getInt("status"));
        assertEquals(Selfie.Status.DELETED.ordinal(), row("Selfie", local.getSelfie().getRemoteId()).getInt("status"));
        assertFalse(image.exists());
    }

    @Test
    public void messageSettingsAreSentAndKeepTheirServerIds() throws Exception {
        start();
        String messageId = create("Message", "subject", "Read me", "body", "Hello");
        sync();

        // Marks messages read locally; the service run then sends the settings.
        appService.markAllMessagesRead();
        Backend.runSyncService();

        JSONObject read = find("UserMessageSetting", "user", pointer("_User", userId), "message", pointer("Message", messageId)).getJSONObject(0);
        assertEquals(MessageSetting.Status.READ.ordinal(), read.getInt("status"));
        Message message = localMessage(messageId);
        // The server's objectId comes back as the local setting's remoteId.
        assertEquals(read.getString("objectId"), db.getSettingForMessage(message.getLocalId()).getRemoteId());

        // The next sync brings the server's setting back onto the local one: the message is listed once.
        create("Message", "subject", "Another", "body", "Hello");
        sync();
        int listed = 0;
        // Counts local messages with this server id; a duplicate from the pulled setting would
        // make the count 2.
        for (Message each : db.getMessages()) {
            listed += messageId.equals(each.getRemoteId()) ? 1 : 0;
        }
        assertEquals(1, listed);
    }

    @Test
    public void aLockChangeSeenBySyncOpensLockoutThenLogin() throws Exception {
        start();
        // The launcher first opens SelfieActivity; getNextStartedActivity consumes it, so later
        // checks see only new starts.
        assertEquals(SelfieActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        sync();
        // Waits for the user refresh after the first sync; with the account unlocked, no screen is
        // started.
        Backend.awaitUserRefresh();
        assertNull(shadowOf(login).getNextStartedActivity());
        // Locked on the server, with a message for the user: SyncService refreshes the user after a
        // sync that brought rows, and sees the change.
        Backend.update("_User", userId, "accountStatus", 1);
        create("Message", "subject", "Locked", "body", "Your account is locked");
        sync();
        // The refresh and the screen change happen off the test thread, so the test waits for
        // them.
        Intent next = awaitStarted(login);
        assertEquals(LockoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(appService.getUser().isLockedOut());

        // The lockout screen is built from the started intent, and it starts LoginActivity once a
        // later sync finds the account unlocked.
        Activity lockout = Robolectric.buildActivity(LockoutActivity.class, next).setup().get();
        Backend.update("_User", userId, "accountStatus", 0);
        create("Message", "subject", "Unlocked", "body", "Welcome back");
        sync();
        assertEquals(LoginActivity.class.getName(), awaitStarted(lockout).getComponent().getClassName());
        assertFalse(appService.getUser().isLockedOut());

    }

    @Test
    public void aUserRefreshThatFailsAfterASyncIsIgnored() throws Exception {
        start();
        // The user's row can no longer be read, so the refresh that follows the sync fails.
        Backend.update("_User", userId, "ACL", json());
        sync();
        try {
            // Fetching here fails the same way; the exception is expected and swallowed.
            ParseUser.getCurrentUser().fetch();
        } catch (ParseException expected) {
            // the refresh's callback is now queued on the main looper
        }
        // Running the queued callback must not throw, which is what this test checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The sync's own AppDataUpdated is still posted despite the failed refresh.
        assertTrue(events.get(0) instanceof AppDataUpdated);
        // Gives the user read and write on its own row again.
        Backend.update("_User", userId, "ACL", json(userId, json("read", true, "write", true)));
    }

    /**
     * Waits until the activity has started something; peek leaves the intent queued and get then
     * removes and returns it.
     */
    private static Intent awaitStarted(Activity activity) {
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
