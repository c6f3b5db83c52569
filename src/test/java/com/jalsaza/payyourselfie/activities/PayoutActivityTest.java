/*
 * Tests the four-step payout wizard against the live backend. start() creates a user with optional
 * profile fields, submitted transactions and a uniquely named active charity, then logs in, builds
 * PayoutActivity and syncs so local data matches the server. Tests move through the steps with the
 * Next button, read the current step from the payout_step container, and finish by clicking the
 * charity's button. They then check the toast, whether the activity finishes, the server's Payout
 * rows and the fields saved on the user.
 */
package com.jalsaza.payyourselfie.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.jalsaza.payyourselfie.views.Payout1View;
import com.jalsaza.payyourselfie.views.Payout2View;
import com.jalsaza.payyourselfie.views.Payout3View;
import com.jalsaza.payyourselfie.views.Payout4View;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The payout wizard from the app's start, with a signed-in user, their transactions and a charity
 * on the backend, synced.
 */
@RunWith(RobolectricTestRunner.class)
public class PayoutActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * activity, userId, charityName and charityId are set by start() and read by the helpers and
     * assertions.
     */
    private PayoutActivity activity;
    private String userId;
    private String charityName;
    private String charityId;

    /** Signs a user up with the fields, gives them transactions of the amounts, and opens the wizard after a sync. */
    private void start(double[] amounts, Object... userFields) throws Exception {
        String email = Backend.uniqueEmail();
        userId = Backend.createUser(email, userFields);
        for (double amount : amounts) {
            // Each amount becomes one SUBMITTED transaction, stored as the enum's ordinal. The
            // wizard's balance is their sum.
            Backend.create("Transaction", "user", Backend.pointer("_User", userId), "amount", amount,
                    "status", Transaction.Status.SUBMITTED.ordinal());
        }
        // Including the unique email in the name lets chooseCharity match this test's charity
        // among any others the server holds.
        charityName = "Shelter " + email;
        charityId = Backend.create("Charity", "active", true, "category", "Animals", "organizationName", charityName);
        ParseUser.logIn(email, "secret1");

        activity = Robolectric.buildActivity(PayoutActivity.class).setup().get();
        activity.appService.sync();
        // Syncs after the activity exists so its databaseService has the user's transactions and
        // charities.
        Backend.runSyncService();
    }

    private ViewGroup step() {
        // The step container holds a single child, which is the current step's view.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.payout_step)).getChildAt(0);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    private void next() {
        activity.findViewById(R.id.next).performClick();
    }

    private void chooseCharity() {
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.button_container);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Finds the button whose label contains this test's charity name and clicks it. Throws
            // AssertionError if none matches.
            if (((TextView) buttons.getChildAt(i).findViewById(R.id.button)).getText().toString().contains(charityName)) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no button for " + charityName);
    }

    private String latestToast() {
        // The payout result arrives asynchronously, so the test waits for any toast before reading
        // it.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wizardPaysTheBalanceToTheChosenCharity() throws Exception {
        start(new double[] {10, 2.5});
        assertTrue(step() instanceof Payout1View);

        type(R.id.first_name, "Ann");
        type(R.id.last_name, "Lee");
        next();
        assertTrue(step() instanceof Payout2View);

        type(R.id.address, "1 Main St");
        type(R.id.city, "Springfield");
        type(R.id.zipcode, "62701");
        Spinner state = (Spinner) activity.findViewById(R.id.state);
        // Selects the index of "IL" in the state_codes array that the spinner shows.
        state.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.state_codes)).indexOf("IL"));
        next();
        assertTrue(step() instanceof Payout3View);
        // The two amounts give 10 + 2.5 = 12.5, shown as "$12.50". The payout equals the whole
        // balance.
        assertEquals("Balance: $12.50", ((TextView) activity.findViewById(R.id.balance_amount)).getText().toString());
        assertEquals("Payout: $12.50", ((TextView) activity.findViewById(R.id.payout_amount)).getText().toString());

        next();
        assertTrue(step() instanceof Payout4View);
        // The charity step hides Next, and picking a charity submits the payout.
        assertEquals(View.GONE, activity.findViewById(R.id.next).getVisibility());
        chooseCharity();

        assertEquals(activity.getString(R.string.payout_success), latestToast());
        assertTrue(activity.isFinishing());
        JSONArray payouts = Backend.find("Payout", "user", Backend.pointer("_User", userId));
        assertEquals(1, payouts.length());
        assertEquals(12.5, payouts.getJSONObject(0).getDouble("amount"), 0.001);
        assertEquals(charityId, payouts.getJSONObject(0).getJSONObject("charity").getString("objectId"));

        // The forms' values reached the server's user
        Backend.waitFor(() -> Backend.find("_User", "objectId", userId).getJSONObject(0).has("postalCode"));
        JSONObject user = Backend.find("_User", "objectId", userId).getJSONObject(0);
        assertEquals("Ann", user.getString("firstName"));
        assertEquals("Lee", user.getString("lastName"));
        assertEquals("1 Main St", user.getString("address1"));
        assertEquals("Springfield", user.getString("city"));
        assertEquals("IL", user.getString("state"));
        assertEquals("62701", user.getString("postalCode"));

        // The payout started a sync, which brings the payout down
        Backend.runSyncService();
        // Once that sync runs, the payout exists locally as active.
        assertEquals(1, activity.databaseService.getActivePayouts().size());
    }

    @Test
    public void formStepsKeepTheUserUntilValid() throws Exception {
        start(new double[] {1}, "firstName", "Ann", "lastName", "Lee");
        // The first step is prefilled from the user's stored firstName.
        assertEquals("Ann", ((EditText) activity.findViewById(R.id.first_name)).getText().toString());

        type(R.id.first_name, "");
        // A confirm email that does not match keeps the user on step 1, with errors on both the
        // name and the confirm field.
        type(R.id.email_confirm, "other@example.com");
        next();
        assertTrue(step() instanceof Payout1View);
        assertEquals(activity.getString(R.string.error_empty_firstname), error(R.id.first_name));
        assertEquals(activity.getString(R.string.error_email_match), error(R.id.email_confirm));

        type(R.id.first_name, "Ann");
        type(R.id.email, "");
        type(R.id.email_confirm, "");
        next();
        assertTrue(step() instanceof Payout1View);
        assertEquals(activity.getString(R.string.error_empty_email), error(R.id.email));
        assertEquals(activity.getString(R.string.error_empty_email_confirm), error(R.id.email_confirm));

        type(R.id.email, "ann@example.com");
        type(R.id.email_confirm, "ann@example.com");
        next();
        assertTrue(step() instanceof Payout2View);
        // Submitting step 2 empty leaves it in place, with errors on address, city and zip code
        // together.
        next();
        assertTrue(step() instanceof Payout2View);
        assertEquals(activity.getString(R.string.error_empty_address), error(R.id.address));
        assertEquals(activity.getString(R.string.error_empty_city), error(R.id.city));
        assertEquals(activity.getString(R.string.error_empty_zipcode), error(R.id.zipcode));
    }

    @Test
    public void failedPayoutIsTold() throws Exception {
        // All form fields are prefilled, so the first two Next taps pass validation, and the state
        // spinner already shows IL.
        start(new double[0], "firstName", "Ann", "lastName", "Lee", "address1", "1 Main St", "city", "Springfield",
                "state", "IL", "postalCode", "62701");
        next();
        assertEquals("IL", activity.getResources().getStringArray(R.array.state_codes)[((Spinner) activity.findViewById(R.id.state)).getSelectedItemPosition()]);
        next();
        next();
        chooseCharity();

        // With no transactions the test expects a failed payout: a toast, the wizard kept on the
        // charity step, and no Payout row.
        assertEquals(activity.getString(R.string.payout_failed), latestToast());
        assertFalse(activity.isFinishing());
        assertTrue(step() instanceof Payout4View);
        assertEquals(0, Backend.find("Payout", "user", Backend.pointer("_User", userId)).length());
    }

    @Test
    public void charityStepBuiltWithoutAListenerCallsTheOneGivenLater() throws Exception {
        start(new double[0]);
        List<Charity> chosen = new ArrayList<>();
        // The view is built with a null listener and given one only afterwards. Clicking the first
        // button must reach that later listener exactly once.
        Payout4View step = new Payout4View(activity, null, activity.databaseService);
        step.setListener(chosen::add);
        ((ViewGroup) step.findViewById(R.id.button_container)).getChildAt(0).performClick();
        assertEquals(1, chosen.size());
    }
}
