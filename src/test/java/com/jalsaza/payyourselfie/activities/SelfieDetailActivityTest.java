/*
 * Robolectric tests of the selfie detail screen as reached from the main screen: keeping,
 * finishing, going back and retaking; the age and location checks; sharing; and a selfie synced
 * from the server. Each test first calls startMain, which signs in through signInWithPrompt with
 * any extra prompt fields and sets main and headline. openNewSelfie then takes a picture on main
 * and builds the detail screen from the intent main started. stored re-reads a transaction from
 * main's database so checks see what was saved. click lets the main looper run for a second after
 * each click so delayed work settles.
 */
package com.jalsaza.payyourselfie.activities;

import static com.jalsaza.payyourselfie.activities.SelfieActivityTest.fix;
import static com.jalsaza.payyourselfie.activities.SelfieActivityTest.signInWithPrompt;
import static com.jalsaza.payyourselfie.activities.SelfieActivityTest.takeSelfie;
import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.json;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.jalsaza.payyourselfie.views.AgeValidationDialog;
import com.jalsaza.payyourselfie.views.GeoValidationDialog;
import com.parse.ParseFile;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SelfieDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private SelfieActivity main;
    private String headline;

    /** The main screen of a signed-in user, with the server's prompts synced. */
    private void startMain(Object... promptFields) throws Exception {
        // Extra key/value pairs go into the prompt's fields, for example the validation settings.
        headline = signInWithPrompt(promptFields);
        main = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        Backend.runSyncService();
    }

    /** A selfie taken on the main screen, opened as the main screen opens it. */
    private SelfieDetailActivity openNewSelfie() throws Exception {
        takeSelfie(main);
        // The detail screen is built from the intent the main screen started, so its extras are
        // the ones real use gives.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SelfieDetailActivity.class, intent).setup().get();
    }

    private SelfieDetailActivity open(String transactionId) {
        // Only the transaction id is passed, without the source extra the main screen adds.
        Intent intent = new Intent(app, SelfieDetailActivity.class).putExtra(SelfieDetailActivity.EXTRA_TRANSACTION_ID, transactionId);
        return Robolectric.buildActivity(SelfieDetailActivity.class, intent).setup().get();
    }

    private Transaction stored(SelfieDetailActivity detail) {
        // The transaction is read again by local id, not taken from the detail's field, so the
        // checks show what was saved.
        return main.databaseService.getTransaction(detail.transaction.getLocalId());
    }

    /** Clicks, then lets ButterKnife's click debouncing and any animations finish. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the button stands in the button row (the activity adds and removes them). */
    private static boolean inRow(SelfieDetailActivity detail, View button) {
        ViewGroup container = (ViewGroup) detail.container;
        // The button row is the container's last child, so a button counts only while its parent
        // is that child.
        return button.getParent() == container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void rewardKeepDoneBackAndRetakeFromTheMainScreen() throws Exception {
        startMain();
        SelfieDetailActivity detail = openNewSelfie();
        assertEquals("Your selfie for \"" + headline + "\" earned $1.25.", detail.description.getText().toString());
        assertEquals("$1.25", detail.balance.getText().toString());
        // A new selfie offers retake, and none of delete, done or share.
        assertTrue(inRow(detail, detail.retake));
        assertFalse(inRow(detail, detail.delete) || inRow(detail, detail.doneButton) || inRow(detail, detail.shareButton));

        // Keep brings in the sharing encouragement and swaps keep and retake for done.
        click(detail.keepButton);
        assertNotNull(detail.sharingEncouragementView.getParent());
        assertTrue(inRow(detail, detail.doneButton));
        assertFalse(inRow(detail, detail.keepButton) || inRow(detail, detail.retake));
        click(detail.doneButton);
        assertTrue(detail.isFinishing());
        // Done leaves the transaction in STARTED rather than deleting it.
        assertEquals(Transaction.Status.STARTED, stored(detail).getStatus());

        SelfieDetailActivity again = Robolectric.buildActivity(SelfieDetailActivity.class, detail.getIntent()).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());

        SelfieDetailActivity retaken = Robolectric.buildActivity(SelfieDetailActivity.class, detail.getIntent()).setup().get();
        click(retaken.retake);
        assertTrue(retaken.isFinishing());
        // Retake deletes the transaction, and since that 1.25 was the new user's only reward, the
        // balance drops to 0.
        assertEquals(Transaction.Status.DELETED, stored(retaken).getStatus());
        assertEquals(0, main.appService.getCurrentBalance(), 0);
    }

    @Test
    public void ageOlderGoesOnToGeoValidationAndYoungerRemovesTheReward() throws Exception {
        // The location and permission are in place before the main screen is created, so location
        // is known when the check runs.
        fix(40.5, -74.25);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The prompt's point is 0.01 degrees of latitude from the location, about 1.1 km, inside
        // the radius of 5.
        startMain("ageValidationRequired", true, "minimumAge", 21, "ageValidationMessage", "Over 21?",
                "geoValidationRequired", true, "geoValidationRadius", 5,
                "location", json("__type", "GeoPoint", "latitude", 40.51, "longitude", -74.25));

        SelfieDetailActivity older = openNewSelfie();
        AgeValidationDialog age = (AgeValidationDialog) ShadowDialog.getLatestDialog();
        assertEquals("Over 21?", ((TextView) age.findViewById(R.id.content)).getText().toString());
        click(age.findViewById(R.id.older));
        assertFalse(age.isShowing());
        Dialog geo = ShadowDialog.getLatestDialog();
        assertTrue(geo instanceof GeoValidationDialog);
        // The location check ends on its own after the age answer, so the test waits for its
        // dialog to close.
        Backend.waitFor(() -> !geo.isShowing());
        Transaction validated = stored(older);
        assertTrue(validated.isAgeValidated() && validated.isGeoValidated());
        assertFalse(validated.needsValidation());
        assertEquals(1.25, validated.getValue(), 0);

        SelfieDetailActivity younger = openNewSelfie();
        // Answering younger in the age dialog takes the reward off this selfie.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.younger));
        Transaction worthless = stored(younger);
        assertNull(worthless.getReward());
        assertEquals(0, worthless.getValue(), 0);
        assertEquals(younger.getString(R.string.selfie_detail_worthless_title), younger.title.getText().toString());
        assertEquals("", younger.description.getText().toString());
    }

    @Test
    public void geoValidationFailsWithoutAFixAndOutsideTheRadius() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        startMain("geoValidationRequired", true, "geoValidationRadius", 1,
                "location", json("__type", "GeoPoint", "latitude", 10, "longitude", 10));

        // No location has been set in this test, so the check fails at once and the transaction
        // still needs checking.
        SelfieDetailActivity noFix = openNewSelfie();
        GeoValidationDialog dialog = (GeoValidationDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.validation_failed).getVisibility());
        assertTrue(stored(noFix).needsValidation());

        // The simulated location is tens of degrees from the prompt's point at (10, 10), far
        // outside a radius of 1.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix(40.5, -74.25));
        // Idling the main looper delivers the simulated location before the next selfie is taken.
        shadowOf(Looper.getMainLooper()).idle();
        SelfieDetailActivity far = openNewSelfie();
        GeoValidationDialog farDialog = (GeoValidationDialog) ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> farDialog.findViewById(R.id.validation_failed).getVisibility() == View.VISIBLE);
        assertTrue(farDialog.isShowing());
        // A failed check against a location is final: the transaction is neither validated nor
        // left needing validation.
        assertFalse(stored(far).isGeoValidated() || stored(far).needsValidation());
        click(farDialog.findViewById(R.id.acknowledge));
        assertFalse(farDialog.isShowing());
    }

    @Test
    public void shareCopiesTheSelfieToPicturesOnceAndOffersTheChooser() throws Exception {
        startMain();
        SelfieDetailActivity detail = openNewSelfie();
        File selfie = new File(detail.transaction.getSelfie().getLocalImageUri());
        // The camera app leaves the file empty, so three known bytes are written to compare
        // against the shared copy.
        Files.write(selfie.toPath(), new byte[]{1, 2, 3});
        click(detail.keepButton);
        View shareText = detail.findViewById(R.id.sharing_encouragement_text);
        // Without the storage permission the first share click only requests it.
        click(shareText);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(shareText);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(detail.getString(R.string.selfie_share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String referral = "referral=" + ParseUser.getCurrentUser().getObjectId();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(referral));
        // The shared stream is a copy in a Pictures folder with the same three bytes.
        File copy = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("Pictures", copy.getParentFile().getName());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));

        int shares = 0;
        for (Transaction transaction : main.databaseService.getMonetaryTransactions()) {
            if (transaction.getType() == Transaction.Type.SHARE) {
                shares++;
                assertTrue(transaction.getShareUrl().contains(referral));
            }
        }
        // Exactly one SHARE transaction exists, and it carries the referral link.
        assertEquals(1, shares);

        click(detail.sharingHelpButton);
        Intent help = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(detail.getString(R.string.url_sharing_details), help.getStringExtra("extra_url"));
    }

    @Test
    public void aSelfieFromTheServerShowsItsImageAndSharesADownloadedCopy() throws Exception {
        startMain();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG, so the server stores a real image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        ParseFile image = new ParseFile("remote.png", png.toByteArray());
        image.save();
        JSONObject owner = pointer("_User", ParseUser.getCurrentUser().getObjectId());
        String selfieId = create("Selfie", "user", owner, "status", 0, "image", json("__type", "File", "name", image.getName()));
        // The server transaction's pysTransactionId "remote" becomes its local id after the sync,
        // which open uses.
        create("Transaction", "user", owner, "pysTransactionId", "remote",
                "selfie", pointer("Selfie", selfieId), "transactionType", 0, "status", 2, "amount", 1.25);
        main.appService.sync();
        Backend.runSyncService();

        // Shown through Glide, whether the address is http or https.
        SelfieDetailActivity detail = open("remote");
        // Glide keeps its Request as the image view's tag, so a Request there shows Glide loaded
        // the image.
        assertTrue(detail.selfie.getTag() instanceof Request);
        SimpleSelfie secure = new SimpleSelfie(detail.transaction.getSelfie());
        // The stored remote uri is switched to https, saved, and the screen reopened to cover the
        // second scheme.
        secure.setRemoteImageUri(secure.getRemoteImageUri().replace("http://", "https://"));
        main.databaseService.saveOrUpdateSelfie(secure);
        assertTrue(open("remote").selfie.getTag() instanceof Request);

        // Without the write permission the share asks for it and leaves no loading dialog up.
        click(detail.keepButton);
        View shareText = detail.findViewById(R.id.sharing_encouragement_text);
        click(shareText);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        // The request for permission must not leave a loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(shareText);
        // With the permission the remote image is downloaded first; the loading dialog shown then
        // must be gone once the chooser starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertFalse(loading.isShowing());
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File copy = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("Pictures", copy.getParentFile().getName());
        assertTrue(copy.length() > 0);
    }
}
