package com.jalsaza.payyourselfie.service.parse;

import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.createUser;
import static com.jalsaza.payyourselfie.testutil.Backend.find;
import static com.jalsaza.payyourselfie.testutil.Backend.json;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static com.jalsaza.payyourselfie.testutil.Backend.uniqueEmail;
import static com.jalsaza.payyourselfie.testutil.Backend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.ReferralData;
import com.jalsaza.payyourselfie.model.RemotelySaveableTransaction;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleMessage;
import com.jalsaza.payyourselfie.model.SimpleMessageSetting;
import com.jalsaza.payyourselfie.model.SimplePrompt;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.model.SimpleReward;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;
import com.jalsaza.payyourselfie.model.User;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.SyncService;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * ParseApi, as the app's graph builds it, against the Parse Server stand-in in stubs/parse-server.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseApiTest {

	@Rule
	public Backend backend = new Backend();

	private Application app;
	private ApiService api;

	/** What a callback got: its value and its error. */
	private static class Result<T> implements ApiService.Callback<T> {
		volatile boolean done;
		T value;
		Exception error;

		@Override
		public void done(T value, Exception error) {
			this.value = value;
			this.error = error;
			this.done = true;
		}

		Result<T> await() {
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return done;
				}
			});
			return this;
		}
	}

	@Before
	public void takeTheAppsApi() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The app's graph hands the ApiService (the ParseApi that ApiModule built) to SyncService.
		SyncService holder = new SyncService();
		((PayYourSelfieApp) app).inject(holder);
		Field field = SyncService.class.getDeclaredField("apiService");
		field.setAccessible(true);
		api = (ApiService) field.get(holder);
		assertTrue(api instanceof ParseApi);
	}

	/** A new user on the server, signed in through ParseApi.login; returns its objectId. */
	private String signIn(Object... fields) {
		String email = uniqueEmail();
		String id = createUser(email, fields);
		assertNotNull(login(email, "secret1").value);
		return id;
	}

	private Result<User> login(String email, String password) {
		Result<User> result = new Result<>();
		api.login(email, password, result);
		return result.await();
	}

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

	private static SimplePrompt prompt(String remoteId) {
		SimplePrompt prompt = new SimplePrompt();
		prompt.setRemoteId(remoteId);
		return prompt;
	}

	@Test
	public void signupLoginRefreshSaveResetAndLogout() throws Exception {
		String email = uniqueEmail();
		Result<Void> signup = new Result<>();
		api.signup(email, "secret1", new Date(0), "10001", signup);
		assertNull(signup.await().error);
		User user = api.getCurrentUser();
		assertEquals(email, user.getEmail());
		assertEquals("10001", user.getZipcode());
		String id = user.getRemoteId();

		Result<Void> logout = new Result<>();
		api.logout(logout);
		assertNull(logout.await().error);
		assertNull(api.getCurrentUser());

		// A wrong password: no user, the error, and the login_failed toast.
		Result<User> failed = login(email, "wrong-password");
		assertNull(failed.value);
		assertNotNull(failed.error);
		assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		assertNull(api.getCurrentUser());

		assertEquals(id, login(email, "secret1").value.getRemoteId());

		// A change made on the server reaches the app through refreshCurrentUser.
		Backend.update("_User", id, "firstName", "Ann");
		Result<User> refreshed = new Result<>();
		api.refreshCurrentUser(refreshed);
		assertEquals("Ann", refreshed.await().value.getFirstName());

		// saveUser sends the app's changes to the user's row.
		User changed = api.getCurrentUser();
		changed.setLastName("Lee");
		changed.setCity("Springfield");
		api.saveUser(changed);
		final String userId = id;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				JSONObject row = find("_User", "objectId", userId).optJSONObject(0);
				return "Lee".equals(row.optString("lastName")) && "Springfield".equals(row.optString("city"));
			}
		});

		// The server takes a password reset request for the address (as LoginActivity sends it).
		final ParseException[] reset = {null};
		final boolean[] resetDone = {false};
		ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
			@Override
			public void done(ParseException e) {
				reset[0] = e;
				resetDone[0] = true;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return resetDone[0];
			}
		});
		assertNull(reset[0]);
	}

	@Test
	public void getDataDecodesServerRowsIntoTheAppsModelsWithTheirLinks() throws Exception {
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
		String otherUser = createUser(uniqueEmail());
		create("Transaction", "user", pointer("_User", otherUser), "pysTransactionId", "t-x", "amount", 9, "status", 1);

		List<SyncedObject> data = api.getData(before, before, before);

		assertEquals("Smile", only(data, Prompt.class, promptId).getHeadline());
		assertEquals(2.0, only(data, Prompt.class, promptId).getGeoValidationRadius(), 0);
		Reward reward = only(data, Reward.class, rewardId);
		assertEquals(promptId, reward.getPrompt().getRemoteId());
		assertEquals(0.5, reward.getAmount(), 0);
		PromptMessage sharing = only(data, PromptMessage.class, sharingId);
		assertEquals(promptId, sharing.getPrompt().getRemoteId());
		assertEquals("Look at me", sharing.getMessage());
		assertEquals("Food Bank", only(data, com.jalsaza.payyourselfie.model.Charity.class, charityId).getOrganizationName());
		assertEquals("Welcome", only(data, Message.class, messageId).getBody());
		assertEquals("s-1", only(data, Selfie.class, selfieId).getLocalId());
		Transaction transaction = only(data, Transaction.class, transactionId);
		assertEquals("t-1", transaction.getLocalId());
		assertEquals(user, transaction.getUserId());
		assertEquals(Transaction.Status.SUBMITTED, transaction.getStatus());
		assertEquals("s-1", transaction.getSelfie().getLocalId());
		assertEquals(rewardId, transaction.getReward().getRemoteId());
		assertEquals("p-1", only(data, Payout.class, payoutId).getLocalId());
		TransactionPayout link = only(data, TransactionPayout.class, linkId);
		assertEquals("t-1", link.getTransaction().getLocalId());
		assertEquals(0.5, link.getPayout().getAmount(), 0);
		PromptSetting promptSetting = only(data, PromptSetting.class, promptSettingId);
		assertTrue(promptSetting.isHidden());
		assertEquals(promptId, promptSetting.getPrompt().getRemoteId());
		assertEquals(user, promptSetting.getUserId());
		MessageSetting messageSetting = only(data, MessageSetting.class, messageSettingId);
		assertEquals(MessageSetting.Status.READ, messageSetting.getStatus());
		assertEquals(messageId, messageSetting.getMessage().getRemoteId());
		for (SyncedObject object : data) {
			if (object instanceof Transaction) {
				assertEquals(user, ((Transaction) object).getUserId());
			}
		}

		// The user's part alone: the user's rows, none of the app's.
		List<SyncedObject> userData = api.getUserDataSinceDate(before);
		assertEquals("t-1", only(userData, Transaction.class, transactionId).getLocalId());
		assertNotNull(only(userData, TransactionPayout.class, linkId));
		assertNull(only(userData, Prompt.class, promptId));
		assertTrue(api.getUserDataSinceDate(new Date(System.currentTimeMillis() + 60000)).isEmpty());
	}

	@Test
	public void insertOrUpdateTransactionUploadsTheSelfieImageAndUpdatesOnASecondSave() throws Exception {
		String user = signIn();
		String promptId = create("Prompt", "challengeHeadline", "Wave");
		String rewardId = create("Reward", "prompt", pointer("Prompt", promptId), "rewardAmount", 0.25);
		byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
		File file = new File(app.getCacheDir(), "selfie.jpg");
		Files.write(file.toPath(), image);

		String selfieLocalId = UUID.randomUUID().toString();
		SimpleSelfie selfie = new SimpleSelfie();
		selfie.setLocalId(selfieLocalId);
		selfie.setUserId(user);
		selfie.setLocalImageUri(file.getPath());
		selfie.setLatitude(40.5);
		selfie.setLongitude(-73.5);
		SimpleReward reward = new SimpleReward();
		reward.setRemoteId(rewardId);
		reward.setPrompt(prompt(promptId));
		SimpleTransaction transaction = new SimpleTransaction();
		transaction.setLocalId(UUID.randomUUID().toString());
		transaction.setUserId(user);
		transaction.setType(Transaction.Type.PROMPT);
		transaction.setStatus(Transaction.Status.STARTED);
		transaction.setValue(0.25);
		transaction.setSelfie(selfie);
		transaction.setReward(reward);

		Transaction saved = api.insertOrUpdateTransaction(new RemotelySaveableTransaction(transaction));

		assertNotNull(saved.getRemoteId());
		assertEquals(transaction.getLocalId(), saved.getLocalId());
		assertEquals(selfieLocalId, saved.getSelfie().getLocalId());
		assertEquals(40.5, saved.getSelfie().getLatitude(), 1e-9);
		JSONObject selfieRow = find("Selfie", "pysSelfieId", selfieLocalId).getJSONObject(0);
		assertEquals(promptId, selfieRow.getJSONObject("prompt").getString("objectId"));
		assertEquals(user, selfieRow.getJSONObject("user").getString("objectId"));
		String url = selfieRow.getJSONObject("image").getString("url");
		assertEquals(url, saved.getSelfie().getRemoteImageUri());
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(image, in.readAllBytes());
		}

		// Saved again (now submitted, its image already uploaded): the same rows, updated.
		selfie.setRemoteImageUri(url);
		transaction.setStatus(Transaction.Status.SUBMITTED);
		Transaction again = api.insertOrUpdateTransaction(new RemotelySaveableTransaction(transaction));
		assertEquals(saved.getRemoteId(), again.getRemoteId());
		assertEquals(saved.getSelfie().getRemoteId(), again.getSelfie().getRemoteId());
		JSONArray rows = find("Transaction", "pysTransactionId", transaction.getLocalId());
		assertEquals(1, rows.length());
		assertEquals(Transaction.Status.SUBMITTED.ordinal(), rows.getJSONObject(0).getInt("status"));
		assertEquals(1, find("Selfie", "pysSelfieId", selfieLocalId).length());
		assertEquals(url, again.getSelfie().getRemoteImageUri());
	}

	@Test
	public void promptAndMessageSettingsAreInsertedThenUpdated() throws Exception {
		String user = signIn();
		String promptId = create("Prompt", "challengeHeadline", "Jump");
		String messageId = create("Message", "subject", "News");

		SimplePromptSetting promptSetting = new SimplePromptSetting();
		promptSetting.setPrompt(prompt(promptId));
		promptSetting.setHidden(true);
		PromptSetting hidden = api.insertOrUpdateUserPromptSetting(promptSetting);
		assertTrue(hidden.isHidden());
		assertEquals(promptId, hidden.getPrompt().getRemoteId());
		assertEquals(user, hidden.getUserId());
		promptSetting.setHidden(false);
		PromptSetting shown = api.insertOrUpdateUserPromptSetting(promptSetting);
		assertFalse(shown.isHidden());
		assertEquals(hidden.getRemoteId(), shown.getRemoteId());
		assertEquals(1, find("UserPromptSetting", "remoteUser", pointer("_User", user)).length());

		SimpleMessage message = new SimpleMessage();
		message.setRemoteId(messageId);
		SimpleMessageSetting messageSetting = new SimpleMessageSetting();
		messageSetting.setMessage(message);
		messageSetting.setStatus(MessageSetting.Status.READ);
		MessageSetting read = api.updateMessageSetting(messageSetting);
		assertEquals(MessageSetting.Status.READ, read.getStatus());
		assertEquals(messageId, read.getMessage().getRemoteId());
		messageSetting.setStatus(MessageSetting.Status.DELETED);
		assertEquals(read.getRemoteId(), api.updateMessageSetting(messageSetting).getRemoteId());
		JSONArray rows = find("UserMessageSetting", "user", pointer("_User", user));
		assertEquals(1, rows.length());
		assertEquals(MessageSetting.Status.DELETED.ordinal(), rows.getJSONObject(0).getInt("status"));
	}

	@Test
	public void payoutRecordsTheBalanceAndAnUnknownCharityFails() throws Exception {
		String user = signIn();
		JSONObject owner = pointer("_User", user);
		create("Transaction", "user", owner, "amount", 2.5, "status", 1);
		create("Transaction", "user", owner, "amount", 1.5, "status", 3);
		create("Transaction", "user", owner, "amount", 7, "status", Transaction.Status.DELETED.ordinal());
		String charityId = create("Charity", "organizationName", "Shelter", "active", true);

		assertFalse(api.requestPayout("no-such-charity"));
		assertEquals(0, find("Payout", "user", owner).length());

		assertTrue(api.requestPayout(charityId));
		JSONArray payouts = find("Payout", "user", owner);
		assertEquals(1, payouts.length());
		assertEquals(4.0, payouts.getJSONObject(0).getDouble("amount"), 1e-9);
		assertEquals(charityId, payouts.getJSONObject(0).getJSONObject("charity").getString("objectId"));
	}

	@Test
	public void validateLocationAnswersByThePromptsRadius() {
		signIn();
		String promptId = create("Prompt", "geoValidationRequired", true, "geoValidationRadius", 1,
				"location", json("__type", "GeoPoint", "latitude", 40.0, "longitude", -74.0));
		assertTrue(validate(promptId, 40.005, -74.005));
		// About seven miles north of it.
		assertFalse(validate(promptId, 40.1, -74.0));
	}

	private boolean validate(String promptId, double latitude, double longitude) {
		final Boolean[] valid = {null};
		api.validateLocation(prompt(promptId), latitude, longitude, new AppService.GeoValidationCallback() {
			@Override
			public void onGeoValidationComplete(boolean isValid) {
				valid[0] = isValid;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return valid[0] != null;
			}
		});
		return valid[0];
	}

	@Test
	public void referralDataNamesTheReferrerAndTheReferralIsRecorded() throws Exception {
		String referrer = createUser(uniqueEmail(), "firstName", "Rita", "lastName", "Ray");
		JSONObject file = Backend.request("POST", "files/selfie.jpg", json("pixels", "jpeg"));
		create("Selfie", "user", pointer("_User", referrer), "pysSelfieId", "ref-selfie",
				"image", json("__type", "File", "name", file.getString("name")));

		// Before sign-in, as the referral page asks.
		Result<ReferralData> data = new Result<>();
		api.getReferralData(referrer, "ref-selfie", data);
		assertNull(data.await().error);
		assertEquals("Rita Ray", data.value.getName());
		assertEquals(file.getString("url"), data.value.getSelfieUrl());

		String user = signIn();
		Result<Void> referral = new Result<>();
		api.updateUserReferral(referrer, referral);
		assertNull(referral.await().error);
		JSONObject row = find("_User", "objectId", user).getJSONObject(0);
		assertEquals(referrer, row.getJSONObject("referringUser").getString("objectId"));
	}

	@Test
	public void facebookLoginEndsInALoginProviderException() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		final Object[] result = new Object[3];
		api.loginViaFacebook(activity, new ApiService.ThirdPartyLoginCallback() {
			@Override
			public void done(User user, boolean signedUp, Exception e) {
				result[0] = user;
				result[1] = signedUp;
				result[2] = e;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return result[2] != null;
			}
		});
		assertNull(result[0]);
		assertEquals(false, result[1]);
		ApiService.LoginProviderException e = (ApiService.LoginProviderException) result[2];
		assertEquals(app.getString(R.string.uh_oh), e.getTitle());
		assertEquals(app.getString(R.string.login_error_generic), e.getMessage());
		assertNull(api.getCurrentUser());
	}
}
