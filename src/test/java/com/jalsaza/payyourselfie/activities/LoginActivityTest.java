/*
 * Tests LoginActivity against the live backend that the Backend rule provides, starting it the way
 * the launcher does. Most tests swipe to the form page and then type, click and read errors on the
 * activity's loginView. Each helper idles the main looper after acting, so posted work has run
 * before the test asserts. Asynchronous outcomes such as toasts, dialogs, started activities,
 * server rows and the mail log are polled with Backend.waitFor. Each test makes its own user with
 * Backend.uniqueEmail, so runs do not collide on the shared server.
 */
package com.jalsaza.payyourselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.service.SyncService;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.jalsaza.payyourselfie.views.ReferralView;
import com.parse.ParseFile;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * LoginActivity from the launch, on the Parse Server stand-in: the onboarding pager, sign-up,
 * sign-in, password reset, Facebook, terms, referral page and the stored-user branches.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** The referral test's conversion data is a system property, so it would outlive the test. */
    @After
    public void clearConversionData() {
        System.clearProperty("tapstream.conversionData");
    }

    /**
     * setup() takes the activity to resumed, and idling runs the work it posted while starting,
     * such as the redirect for a stored user.
     */
    private LoginActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Swipes to the last page, as a user does; ButterKnife's clicks need the form attached. */
    private static LoginActivity toForm(LoginActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The last page is count - 1, which is index 3 with four pages and index 4 once a referral
        // page is added. Passing false skips the scroll animation, so the change happens at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Idling lets the pager create the new page before the parent check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pager, activity.loginView.getParent());
        return activity;
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.loginView.findViewById(id)).setText(text);
    }

    private static CharSequence error(LoginActivity activity, int id) {
        // Returns null when the field has passed validation and no error is set.
        return ((EditText) activity.loginView.findViewById(id)).getError();
    }

    private static void click(LoginActivity activity, int id) {
        activity.loginView.findViewById(id).performClick();
        // Validation errors, toasts and dialogs raised by the click are visible once this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(LoginActivity activity) {
        click(activity, R.id.signin_button);
    }

    private static String nextStarted(final LoginActivity activity) {
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so each call reports the next start.
        final Intent[] started = new Intent[1];
        // Polls because sign-in finishes off the main thread, so the start may come after the
        // click.
        Backend.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }

    @Test
    public void launchShowsFourPagesEndingOnTheSignUpForm() {
        // Checks the manifest routing itself: the launcher intent, limited to this package, must
        // resolve to LoginActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);
        LoginActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        toForm(activity);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.loginView.isSignupShowing());
        assertEquals(View.VISIBLE, activity.loginView.findViewById(R.id.zipcode).getVisibility());
    }

    @Test
    public void signUpChecksEachFieldThenMakesTheUser() throws Exception {
        LoginActivity activity = toForm(launch());
        String email = Backend.uniqueEmail();

        // Each submit fixes the field that failed before and expects the next check to fail, which
        // fixes the order: email, password, zip code, birthdate.
        type(activity, R.id.email, "not-an-email");
        submit(activity);
        assertEquals(activity.getString(R.string.error_invalid_email), error(activity, R.id.email));

        type(activity, R.id.email, email);
        // "ab-12" is rejected, but "ab_12" below passes, so the hyphen is the only difference
        // between the two.
        type(activity, R.id.password, "ab-12");
        submit(activity);
        assertEquals(activity.getString(R.string.error_invalid_password), error(activity, R.id.password));

        type(activity, R.id.password, "ab_12");
        // Four digits are rejected. The five-plus-four form "12345-6789" below passes.
        type(activity, R.id.zipcode, "1234");
        submit(activity);
        assertEquals(activity.getString(R.string.error_invalid_zipcode), error(activity, R.id.zipcode));

        // The picker starts on today, which counts as no birthdate.
        type(activity, R.id.zipcode, "12345-6789");
        submit(activity);
        assertEquals(activity.getString(R.string.error_invalid_birthdate), ShadowToast.getTextOfLatestToast());
        // A missing birthdate shows a toast rather than a field error, and nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((DatePicker) activity.loginView.findViewById(R.id.birthdate)).updateDate(1990, Calendar.MARCH, 5);
        submit(activity);
        assertEquals(SelfieActivity.class.getName(), nextStarted(activity));
        JSONArray users = Backend.find("_User", "email", email);
        assertEquals(1, users.length());
        assertEquals("12345-6789", users.getJSONObject(0).getString("postalCode"));
        // Month index MARCH is stored as 03. Matching only "1990-03-0" lets a time-zone shift of
        // the 5th to the 04th or 06th still pass.
        assertTrue(users.getJSONObject(0).getJSONObject("birthdate").getString("iso").startsWith("1990-03-0"));
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void signInModeShowsTheToastOnAWrongPasswordAndSignsIn() {
        String email = Backend.uniqueEmail();
        Backend.createUser(email);
        LoginActivity activity = toForm(launch());

        // Tapping the sign-up label switches the form to sign-in mode, which hides the zip code
        // field.
        click(activity, R.id.signup_label);
        assertFalse(activity.loginView.isSignupShowing());
        assertEquals(View.GONE, activity.loginView.findViewById(R.id.zipcode).getVisibility());

        type(activity, R.id.email, email);
        type(activity, R.id.password, "wrong1");
        submit(activity);
        // The rejection comes back asynchronously, so the test waits for the login_failed toast
        // before checking that nothing was started.
        Backend.waitFor(() -> activity.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No zip code nor birthdate is asked for in sign-in mode.
        type(activity, R.id.password, "secret1");
        submit(activity);
        assertEquals(SelfieActivity.class.getName(), nextStarted(activity));
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
    }

    @Test
    public void passwordResetKeepsTheDialogOnABadEmailAndSendsTheMail() throws Exception {
        String email = Backend.uniqueEmail();
        Backend.createUser(email);
        LoginActivity activity = toForm(launch());

        click(activity, R.id.password_reset);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) dialog.findViewById(R.id.email);
        input.setText("nobody");
        // An invalid email leaves the dialog open and sets the error on the dialog's own email
        // field, not on the form's.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.error_invalid_email), input.getError());

        input.setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Backend.waitFor(() -> activity.getString(R.string.password_reset_success).equals(ShadowToast.getTextOfLatestToast()));
        // The path is relative to the working directory. The test polls until the backend's mail
        // log mentions this user's address.
        File mailLog = new File("stubs/parse-server/.data/mail.log");
        Backend.waitFor(() -> mailLog.exists()
                && new String(Files.readAllBytes(mailLog.toPath()), StandardCharsets.UTF_8).contains(email));
    }

    @Test
    public void facebookButtonShowsTheUhOhDialog() {
        LoginActivity activity = toForm(launch());
        click(activity, R.id.facebook);
        Backend.waitFor(() -> activity.getString(R.string.uh_oh).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.login_error_generic), dialog.getMessage().toString());
        // Besides the error dialog, the test expects no progress dialog to be held afterwards.
        assertNull(activity.progressDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        LoginActivity activity = toForm(launch());
        click(activity, R.id.toc);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.company.example/terms-of-use/", intent.getStringExtra("extra_url"));
    }

    @Test
    public void referralAddsTheReferrersPageWithNameAndSelfie() throws Exception {
        String email = Backend.uniqueEmail();
        // The referrer is made with first and last names, which the page title shows joined as a
        // full name.
        String referrer = Backend.createUser(email, "firstName", "Ann", "lastName", "Lee");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG made in memory is enough for an image file that Glide can decode.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // The upload is done as the referrer, whose session is then ended, so launch() finds no
        // stored user and shows the pager.
        ParseUser.logIn(email, "secret1");
        ParseFile image = new ParseFile("selfie.png", png.toByteArray());
        image.save();
        ParseUser.logOut();
        // The Selfie row ties the referrer, the selfie id named in the conversion data and the
        // uploaded file by name.
        Backend.create("Selfie", "user", Backend.pointer("_User", referrer), "pysSelfieId", "pys-1",
                "image", Backend.json("__type", "File", "name", image.getName()));
        System.setProperty("tapstream.conversionData",
                "{\"referral\":\"" + referrer + "\",\"pysSelfieId\":\"pys-1\"}");

        LoginActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The referral page is added asynchronously, taking the pager from four pages to five.
        Backend.waitFor(() -> pager.getAdapter().getCount() == 5);
        toForm(activity);
        // The form is now index 4, and the referral page sits at index 3.
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ReferralView page = null;
        // The test searches the attached children for the ReferralView instead of indexing them by
        // adapter position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ReferralView) {
                page = (ReferralView) pager.getChildAt(i);
            }
        }
        assertEquals(activity.getString(R.string.onboarding_3_title_personal, "Ann Lee"),
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        ImageView selfie = (ImageView) page.findViewById(R.id.image);
        // Glide cross-fades from the placeholder to the downloaded selfie.
        Backend.waitFor(() -> selfie.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of the transition is the downloaded image, while layer 0 is the placeholder.
        assertTrue(((TransitionDrawable) selfie.getDrawable()).getDrawable(1) instanceof GlideDrawable);
    }

    @Test
    public void storedSignedInUserSkipsTheForm() throws Exception {
        String email = Backend.uniqueEmail();
        Backend.createUser(email);
        ParseUser.logIn(email, "secret1");
        LoginActivity activity = launch();
        // With a stored session the form is never built, and the user goes straight to the selfie
        // screen.
        assertNull(activity.loginView);
        assertEquals(SelfieActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void storedLockedOutUserSyncsAndLandsOnTheLockout() throws Exception {
        String email = Backend.uniqueEmail();
        // Made with accountStatus 2, which this test expects to route to the lockout screen after
        // a sync service start with action "sync".
        Backend.createUser(email, "accountStatus", 2);
        ParseUser.logIn(email, "secret1");
        LoginActivity activity = launch();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals("sync", sync.getAction());
        Intent lockout = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockoutActivity.class.getName(), lockout.getComponent().getClassName());

        LockoutActivity screen = Robolectric.buildActivity(LockoutActivity.class, lockout).setup().get();
        // The lockout screen does not finish on back, so the user cannot leave it that way.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onboard3ShowsTheReferralPage() {
        Onboard3Activity activity = Robolectric.buildActivity(Onboard3Activity.class).setup().get();
        assertTrue(activity.findViewById(R.id.title) instanceof TextView);
        assertNotNull(activity.findViewById(R.id.image));
    }
}
