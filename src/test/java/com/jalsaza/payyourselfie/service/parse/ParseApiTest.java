/*
 * Checks that the ParseApi built by the app's dependency graph decodes server rows into model
 * objects with their links resolved. takeTheAppsApi injects a fresh SyncService and reads its
 * apiService field by reflection, so the test drives the same ApiService the app would. The single
 * test creates one row of each synced class, each pointing at the others where the model links
 * them. It then calls getData with one time, two seconds before sign-in, for all three dates. Each
 * decoded object is found by type and server id through only(), which fails the test if one
 * appears twice.
 */
package com.jalsaza.payyourselfie.service.parse;

import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.createUser;
import static com.jalsaza.payyourselfie.testutil.Backend.json;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static com.jalsaza.payyourselfie.testutil.Backend.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.SyncService;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * ParseApi, as the app's graph builds it, against the Parse Server stand-in in stubs/parse-server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseApiTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set before each test by takeTheAppsApi.
     */
    private ApiService api;

    @Before
    public void takeTheAppsApi() throws Exception {
        // The app's graph hands the ApiService (the ParseApi that ApiModule built) to SyncService.
        SyncService holder = new SyncService();
        ((PayYourSelfieApp) RuntimeEnvironment.getApplication()).inject(holder);
        Field field = SyncService.class.getDeclaredField("apiService");
        field.setAccessible(true);
        api = (ApiService) field.get(holder);
        // Confirms the graph's ApiService is the Parse one that this test targets.
        assertTrue(api instanceof ParseApi);
    }

    /** A new user on the server, signed in; returns its objectId. */
    private static String signIn() throws Exception {
        String email = uniqueEmail();
        String id = createUser(email);
        ParseUser.logIn(email, "secret1");
        return id;
    }

    /**
     * Returns the single object of the given type with this server id, or null when absent; a
     * second match fails the assertion.
     */
    private static <T> T only(List<SyncedObject> objects, Class<T> type, String remoteId) {
        T found = null;
        for (SyncedObject object : objects) {
            if (type.isInstance(object) && remoteId.equals(object.getRemoteId())) {
                assertNull("one " + type.getSimpleName(), found);
                found = type.cast(object);
            }
        }
        return found;
    }

    @Test
    public void getDataDecodesServerRowsIntoTheAppsModelsWithTheirLinks() throws Exception {
        // Two seconds before the rows exist, so every row created below counts as changed since
        // then.
        Date before = new Date(System.currentTimeMillis() - 2000);
        String user = signIn();
        JSONObject owner = pointer("_User", user);
        String promptId = create("Prompt", "challengeHeadline", "Smile", "geoValidationRadius", 2,
                "location", json("__type", "GeoPoint", "latitude", 40.0, "longitude", -74.0));
        String rewardId = create("Reward", "prompt", pointer("Prompt", promptId), "rewardAmount", 0.5, "type", "Prompt");
        String sharingId = create("PromptSharingMessage", "prompt", pointer("Prompt", promptId), "channel", 2,
                "message", "Look at me");
        String charityId = create("Charity", "organizationName", "Food Bank", "active", true);
        String messageId = create("Message", "subject", "Hello", "body", "Welcome");
        String selfieId = create("Selfie", "user", owner, "pysSelfieId", "s-1", "status", 0,
                "prompt", pointer("Prompt", promptId));
        String transactionId = create("Transaction", "user", owner, "pysTransactionId", "t-1", "amount", 0.5,
                "status", 1, "transactionType", 0, "selfie", pointer("Selfie", selfieId),
                "reward", pointer("Reward", rewardId));
        String payoutId = create("Payout", "user", owner, "charity", pointer("Charity", charityId),
                "amount", 0.5, "status", 1, "pysId", "p-1");
        String linkId = create("TransactionPayout", "user", owner, "transaction", pointer("Transaction", transactionId),
                "payout", pointer("Payout", payoutId), "amount", 0.5, "status", 3, "pysId", "tp-1");
        String promptSettingId = create("UserPromptSetting", "remoteUser", owner,
                "remotePrompt", pointer("Prompt", promptId), "hidden", true);
        String messageSettingId = create("UserMessageSetting", "user", owner,
                "message", pointer("Message", messageId), "status", 1);

        // The same date is passed for all three date arguments.
        List<SyncedObject> data = api.getData(before, before, before);

        assertEquals("Smile", only(data, Prompt.class, promptId).getHeadline());
        // The radius stored as the integer 2 comes back as the double 2.0.
        assertEquals(2.0, only(data, Prompt.class, promptId).getGeoValidationRadius(), 0);
        Reward reward = only(data, Reward.class, rewardId);
        assertEquals(promptId, reward.getPrompt().getRemoteId());
        assertEquals(0.5, reward.getAmount(), 0);
        PromptMessage sharing = only(data, PromptMessage.class, sharingId);
        assertEquals(promptId, sharing.getPrompt().getRemoteId());
        assertEquals("Look at me", sharing.getMessage());
        assertEquals("Food Bank", only(data, com.jalsaza.payyourselfie.model.Charity.class, charityId).getOrganizationName());
        assertEquals("Welcome", only(data, Message.class, messageId).getBody());
        // The selfie's local id is read from its pysSelfieId column.
        assertEquals("s-1", only(data, Selfie.class, selfieId).getLocalId());
        Transaction transaction = only(data, Transaction.class, transactionId);
        assertEquals("t-1", transaction.getLocalId());
        assertEquals(user, transaction.getUserId());
        // The status stored as 1 decodes to SUBMITTED.
        assertEquals(Transaction.Status.SUBMITTED, transaction.getStatus());
        // The transaction's selfie pointer is resolved to the decoded selfie, since the local id
        // is only in the selfie's own row.
        assertEquals("s-1", transaction.getSelfie().getLocalId());
        assertEquals(rewardId, transaction.getReward().getRemoteId());
        assertEquals("p-1", only(data, Payout.class, payoutId).getLocalId());
        TransactionPayout link = only(data, TransactionPayout.class, linkId);
        // The link's transaction and payout are full decoded objects, carrying local ids and
        // amounts from their own rows.
        assertEquals("t-1", link.getTransaction().getLocalId());
        assertEquals(0.5, link.getPayout().getAmount(), 0);
        PromptSetting promptSetting = only(data, PromptSetting.class, promptSettingId);
        // The hidden flag and the remoteUser and remotePrompt pointers map onto PromptSetting.
        assertTrue(promptSetting.isHidden());
        assertEquals(promptId, promptSetting.getPrompt().getRemoteId());
        assertEquals(user, promptSetting.getUserId());
        MessageSetting messageSetting = only(data, MessageSetting.class, messageSettingId);
        // The message setting's status 1 decodes to READ.
        assertEquals(MessageSetting.Status.READ, messageSetting.getStatus());
        assertEquals(messageId, messageSetting.getMessage().getRemoteId());
    }
}
