/*
 * Robolectric tests of the main selfie screen against the shared server: showing the synced
 * prompt, recording a referral, resending a selfie, starting location updates, taking a picture
 * with the front camera, the camera app or the gallery, reporting an unreadable picture, and
 * showing the balance. Each test signs in a fresh user with signInWithPrompt, builds
 * SelfieActivity, and then calls Backend.runSyncService so the synced prompt is loaded.
 * signInWithPrompt, fix and takeSelfie are static and package-visible so SelfieDetailActivityTest
 * reuses them. A system property used by one test for referral data is cleared after every test.
 */
package com.jalsaza.payyourselfie.activities;

import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.date;
import static com.jalsaza.payyourselfie.testutil.Backend.find;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.jalsaza.payyourselfie.testutil.MediaScanner;
import com.jalsaza.payyourselfie.util.PigHelper;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelfieActivityTest {

    /**
     * One day in milliseconds, 86,400,000, used for the prompt's validity window.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private String userId;

    @After
    public void clearConversionData() {
        // System properties are shared across the whole JVM, so the referral data would otherwise
        // reach later tests.
        System.clearProperty("tapstream.conversionData");
    }

    /**
     * A signed-in user and a live prompt worth 1.25 on the server; it returns the prompt's headline.
     * The prompt comes first among all on the shared server: the newest has the lowest preferredOrder
     * and, within the same second, the earliest start date.
     */
    static String signInWithPrompt(Object... promptFields) throws Exception {
        String email = Backend.uniqueEmail();
        String userId = Backend.createUser(email);
        long now = System.currentTimeMillis();
        // The first ten slots hold five fixed key/value pairs, and the caller's extra pairs are
        // appended after them.
        Object[] fields = new Object[promptFields.length + 10];
        // For example, with now = 5,000,123 ms, preferredOrder is -5000 and validFromDate is now
        // minus a day minus 123 * 1000 ms. A later millisecond in the same second therefore gets
        // an earlier start.
        System.arraycopy(new Object[]{"challengeHeadline", "Prompt " + email, "active", true, "preferredOrder",
                -(int) (now / 1000), "validFromDate", date(now - DAY - now % 1000 * 1000), "validToDate", date(now + DAY)}, 0, fields, 0, 10);
        System.arraycopy(promptFields, 0, fields, 10, promptFields.length);
        String promptId = create("Prompt", fields);
        // The 1.25 reward is what the detail screen and the transaction values expect.
        create("Reward", "prompt", pointer("Prompt", promptId), "rewardAmount", 1.25);
        ParseUser.logIn(email, "secret1");
        // The email is unique, so the headline is too, and callers can find this prompt by it.
        return "Prompt " + email;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The location is set as the last known one on the network provider, so code that reads
        // that provider gets it without any update being sent.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        return location;
    }

    /**
     * Takes a selfie through the camera app (there is no front camera) on the main screen, which then
     * starts the detail screen; returns the picture's file, which the camera app leaves unwritten.
     */
    static File takeSelfie(SelfieActivity activity) throws Exception {
        // The media provider is registered under "media" before the capture click.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        activity.findViewById(R.id.capture).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The picture's path comes from the EXTRA_OUTPUT uri the screen handed to the camera app.
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Returning RESULT_OK with no data intent makes the screen use the output file it chose.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return photo;
    }

    /** The detail screen the main screen opened, and its transaction. */
    private static Transaction openedSelfie(SelfieActivity activity) {
        // This consumes the next started activity, so each call must follow exactly one selfie
        // being opened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelfieDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SelfieActivity.class.getName(), intent.getStringExtra(SelfieDetailActivity.EXTRA_SOURCE_IDENTIFIER));
        // The transaction is looked up locally by the id carried in the intent's extra.
        return activity.databaseService.getTransaction(intent.getStringExtra(SelfieDetailActivity.EXTRA_TRANSACTION_ID));
    }

    @Test
    public void mainScreenShowsThePromptRecordsTheReferralResendsAndStartsLocation() throws Exception {
        String referrerId = Backend.createUser(Backend.uniqueEmail());
        // Referral conversion data with one hit whose referral parameter is the referrer's object
        // id.
        System.setProperty("tapstream.conversionData",
                "{\"hits\":[{\"custom_parameters\":{\"referral\":\"" + referrerId + "\"}}]}");
        String headline = signInWithPrompt();
        userId = ParseUser.getCurrentUser().getObjectId();
        Location location = fix(40.5, -74.25);

        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Location and camera are requested together, in this order, in one request.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA},
                request.requestedPermissions);
        Backend.runSyncService();
        assertEquals(headline, text(activity, R.id.headline));
        // The referringUser pointer reaches the server asynchronously, so the test polls the
        // user's row until it names the referrer.
        Backend.waitFor(() -> {
            JSONObject referrer = find("_User", "objectId", userId).getJSONObject(0).optJSONObject("referringUser");
            return referrer != null && referrer.getString("objectId").equals(referrerId);
        });

        // Location updates start once the permission is granted, so the next selfie carries the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A transaction made straight through appService with a path that does not exist; the
        // latitude must equal the one set, to the exact value.
        Transaction offline = activity.appService.createSelfie(activity.prompt, "/missing.jpg");
        assertEquals(location.getLatitude(), offline.getSelfie().getLatitude(), 0);

        // Sent again when the main screen is next created.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(SelfieActivity.class).setup();
        Backend.runSyncService();
        // Exactly one server Transaction carries the local id, so the resend neither skips nor
        // duplicates it.
        assertEquals(1, find("Transaction", "pysTransactionId", offline.getLocalId()).length());
    }

    @Test
    public void frontCameraPictureBecomesTheSelfieOfThePrompt() throws Exception {
        // A front-facing camera with sensor orientation 270 is registered as camera 0.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        signInWithPrompt();

        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        Backend.runSyncService();
        SurfaceView preview = activity.findViewById(R.id.preview);
        // surfaceCreated is called by hand on every registered callback; this is what starts the
        // preview here.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());

        // With a front camera the capture click takes the picture in the app and opens the detail
        // screen without any camera app intent.
        activity.findViewById(R.id.capture).performClick();
        Transaction transaction = openedSelfie(activity);
        assertEquals(1.25, transaction.getValue(), 0);
        assertEquals(activity.prompt.getRemoteId(), transaction.getReward().getPrompt().getRemoteId());
        // Unlike the camera-app path, this picture file exists on disk.
        assertTrue(new File(transaction.getSelfie().getLocalImageUri()).exists());
        assertEquals(Selfie.Status.AVAILABLE, transaction.getSelfie().getStatus());
    }

    @Test
    public void withoutFrontCameraTheCameraAppOrTheGalleryGivesTheSelfie() throws Exception {
        signInWithPrompt();
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        Backend.runSyncService();

        File photo = takeSelfie(activity);
        // On the camera-app path the selfie points at the very file passed in EXTRA_OUTPUT.
        assertEquals(photo.getAbsolutePath(), openedSelfie(activity).getSelfie().getLocalImageUri());

        // ImageUtils downloads both gallery pictures to one file; each selfie keeps its own.
        File first = pick(activity, 1, new byte[]{4, 5});
        File second = pick(activity, 2, new byte[]{6});
        // Both files are read only after the second pick, which shows it did not overwrite the
        // first selfie's picture.
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(first.toPath()));
        assertArrayEquals(new byte[]{6}, Files.readAllBytes(second.toPath()));
    }

    /** Picks the gallery's item with these bytes; returns the picture of the selfie it opened. */
    private File pick(SelfieActivity activity, int item, byte[] bytes) throws Exception {
        // A gallery uri whose content is served by the shadow content resolver from the given
        // bytes.
        Uri picked = Uri.parse("content://com.google.android.gallery3d.provider/picasa/item/" + item);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        choose(activity, picked);
        // The picked picture is handled in the background, so the test waits for a started intent
        // with a component, as the detail screen's explicit intent has.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        return new File(openedSelfie(activity).getSelfie().getLocalImageUri());
    }

    private static void choose(SelfieActivity activity, Uri picked) {
        activity.findViewById(R.id.gallery).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Picks the picture, which can't be read: the user is told and no selfie opens. */
    private static void pickUnreadable(SelfieActivity activity, Uri picked) {
        // Earlier toasts are cleared so the wait below can only end on this pick's toast.
        ShadowToast.reset();
        choose(activity, picked);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.selfie_image_failed), ShadowToast.getTextOfLatestToast());
        // The next started activity is still the picker's intent, so no detail screen was started
        // after it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aGalleryPictureThatCannotBeReadIsTold() throws Exception {
        signInWithPrompt();
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        Backend.runSyncService();

        // A provider that gives no cursor.
        pickUnreadable(activity, Uri.parse("content://com.example.pictures/images/1"));
        // A download that breaks off after its first bytes.
        try (ServerSocket server = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // The request is read before replying so the client has sent it first.
                    socket.getInputStream().read(new byte[8192]);
                    // The header promises 100 bytes of body but only 3 are sent before the socket
                    // closes.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\nabc".getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }).start();
            pickUnreadable(activity, Uri.parse("http://localhost:" + server.getLocalPort() + "/selfie.jpg"));
        }
    }

    @Test
    public void balanceIsTransactionsLessPayoutsShownByPigAndDrawer() throws Exception {
        signInWithPrompt();
        userId = ParseUser.getCurrentUser().getObjectId();
        // "t" + amount concatenates a double, giving ids "t15.0" and "t10.0".
        for (double amount : new double[]{15, 10}) {
            create("Transaction", "user", pointer("_User", userId), "pysTransactionId", "t" + amount,
                    "transactionType", 0, "status", 2, "amount", amount);
        }
        // One payout of 5 against transactions of 15 and 10 gives the balance of 20 checked below.
        create("Payout", "user", pointer("_User", userId), "pysId", "p1", "status", 1, "amount", 5);
        create("Message", "subject", "Hello", "body", "Unread");

        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        Backend.runSyncService();
        assertEquals(20, activity.appService.getCurrentBalance(), 0.001);
        assertEquals("$20.00", text(activity, R.id.drawer_balance));
        // The count is only checked as at least one, since the message has no user and other
        // messages on the shared server may count too.
        assertTrue(Integer.parseInt(text(activity, R.id.drawer_message_count)) >= 1);
        // The drawer's views hear the bus only while attached.
        TextView balanceView = activity.findViewById(R.id.drawer_balance);
        ((ViewGroup) balanceView.getParent()).removeView(balanceView);
        // A posted balance of 1 leaves the detached view at "$20.00".
        activity.bus.post(new BalanceUpdatedEvent(1));
        assertEquals("$20.00", balanceView.getText().toString());
        // A balance of 20 gives the fat pig icon on the prompts menu item, in line with the table
        // checked at the end.
        assertEquals(R.drawable.ic_action_pig_fat, shadowOf(activity.toolbar.getMenu()
                .findItem(R.id.menu_prompts).getIcon()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.menu_prompts);
        assertEquals(PromptListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PigHelper pig = new PigHelper();
        int[] active = new int[4];
        int[] inactive = new int[4];
        // The amounts sit on each side of 10 and 20: 9.99 gives the plain pig, 10 and 19.99 the
        // medium one, and 20 the fat one, so each boundary is inclusive from below.
        double[] balances = {9.99, 10, 19.99, 20};
        for (int i = 0; i < 4; i++) {
            pig.updateBalance(balances[i]);
            active[i] = pig.getActiveIconResourceIDForCurrentBalance();
            inactive[i] = pig.getInactiveIconResourceIDForCurrentBalance();
        }
        assertArrayEquals(new int[]{R.drawable.ic_action_pig, R.drawable.ic_action_pig_medium,
                R.drawable.ic_action_pig_medium, R.drawable.ic_action_pig_fat}, active);
        assertArrayEquals(new int[]{R.drawable.ic_action_pig_inactive, R.drawable.ic_action_pig_inactive_medium,
                R.drawable.ic_action_pig_inactive_medium, R.drawable.ic_action_pig_inactive_fat}, inactive);
    }
}
