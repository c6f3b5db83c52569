/*
 * Robolectric tests that drive the prompt list and prompt detail screens against the server
 * reached through the Backend rule. Each test starts with openSyncedList, which seeds the server
 * under a random tag, logs in and syncs before the list is shown. The helpers rows, row and
 * section then rebuild every adapter row and find a prompt's row and header by walking them in
 * order. The fields userId, available, availableId and hidden are set only by openSyncedList and
 * read by the later helpers, so it must run before them in each test. Server-side state is read
 * back through serverSetting after Backend.runSyncService has pushed local changes.
 */
package com.jalsaza.payyourselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * PromptListActivity and PromptDetailActivity from the app's start, with a signed-in user and two
 * active prompts made on the Parse Server stand-in, the second without a reward and hidden by the
 * user's setting there, and synced: the two sections, selecting a prompt, the detail, hide and
 * unhide (the setting saved locally and, through SyncService, on the server).
 */
@RunWith(RobolectricTestRunner.class)
public class PromptActivitiesTest {

    /**
     * Width of the validity window each side of now; 24 * 60 * 60 * 1000 gives 86,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Rule
    public Backend backend = new Backend();

    private String userId;
    private String available;
    private String availableId;
    private String hidden;

    /** A live prompt; a reward of 0 gives it none. */
    private static String prompt(String headline, double reward) {
        // The window runs from a day before now to a day after, so the prompt counts as live
        // whenever the sync runs.
        long now = System.currentTimeMillis();
        String id = Backend.create("Prompt", "challengeHeadline", headline, "challengeDetail", "Detail of " + headline,
                "challengeDescription", "About " + headline, "sponsorName", "Sponsor of " + headline, "active", true,
                "previewable", false, "validFromDate", Backend.date(now - DAY), "validToDate", Backend.date(now + DAY));
        // Only a positive reward creates a Reward row, so the hidden prompt made with 0 has none
        // and shows an empty value.
        if (reward > 0) {
            Backend.create("Reward", "prompt", Backend.pointer("Prompt", id), "rewardAmount", reward, "type", "Prompt");
        }
        return id;
    }

    /** The list screen once the app has synced the prompts; other tests' prompts may stand in it too. */
    private ActivityController<PromptListActivity> openSyncedList() throws Exception {
        String email = Backend.uniqueEmail();
        userId = Backend.createUser(email);
        // Eight characters of a random UUID keep the headlines unique on a server shared with
        // other tests, because every lookup below matches by headline.
        String tag = UUID.randomUUID().toString().substring(0, 8);
        available = "Smile " + tag;
        hidden = "Jump " + tag;
        availableId = prompt(available, 1.5);
        String hiddenId = prompt(hidden, 0);
        // The hidden setting exists on the server before login and sync, so the first sync brings
        // that prompt in already hidden.
        Backend.create("UserPromptSetting", "remoteUser", Backend.pointer("_User", userId),
                "remotePrompt", Backend.pointer("Prompt", hiddenId), "hidden", true);
        ParseUser.logIn(email, "secret1");

        // The activity is only created when the sync is requested and run, so the local database
        // holds both prompts before start and resume fill the list.
        ActivityController<PromptListActivity> controller = Robolectric.buildActivity(PromptListActivity.class).create();
        controller.get().appService.sync();
        Backend.runSyncService();
        return controller.start().postCreate(null).resume().visible();
    }

    /** Every row of the list, headers and prompts, made and bound by its adapter. */
    private static List<View> rows(PromptListActivity activity) {
        // A new holder is created and bound for every position, so every row is checked even if
        // the RecyclerView has not laid it out.
        RecyclerView.Adapter adapter = activity.list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(List<View> rows, String headline) {
        for (View row : rows) {
            // Section headers are bare TextView rows, and prompt rows are other views holding
            // R.id.title, so headers are skipped before findViewById is called.
            if (!(row instanceof TextView) && headline.equals(text(row, R.id.title))) {
                return row;
            }
        }
        throw new AssertionError("no row for " + headline);
    }

    /** The header above the prompt's row. */
    private static String section(List<View> rows, String headline) {
        // Rows come in adapter order, so the last header seen before the prompt's row is its
        // section; a prompt above every header would give null.
        String header = null;
        for (View row : rows) {
            if (row instanceof TextView) {
                header = ((TextView) row).getText().toString();
            } else if (headline.equals(text(row, R.id.title))) {
                return header;
            }
        }
        throw new AssertionError("no row for " + headline);
    }

    private static Prompt stored(DatabaseService databaseService, String headline) {
        // The tagged headline is unique, so the first active prompt with it is the one this test
        // made.
        for (Prompt prompt : databaseService.getActivePrompts()) {
            if (prompt.getHeadline().equals(headline)) {
                return prompt;
            }
        }
        throw new AssertionError("not stored: " + headline);
    }

    private JSONObject serverSetting(String promptId) throws Exception {
        JSONArray rows = Backend.find("UserPromptSetting", "remoteUser", Backend.pointer("_User", userId),
                "remotePrompt", Backend.pointer("Prompt", promptId));
        // Exactly one server row must exist per user and prompt, so hiding and then unhiding has
        // to update the seeded row rather than add a second one.
        assertEquals(1, rows.length());
        return rows.getJSONObject(0);
    }

    @Test
    public void listShowsBothSectionsAndATapSelectsThePrompt() throws Exception {
        PromptListActivity list = openSyncedList().get();
        List<View> rows = rows(list);

        assertEquals("Available", section(rows, available));
        assertEquals("Hidden", section(rows, hidden));
        View row = row(rows, available);
        assertEquals("About " + available, text(row, R.id.detail));
        // A reward of 1.5 is shown with two decimals, as "$1.50".
        assertEquals("$1.50", text(row, R.id.value));
        assertEquals("More", text(row, R.id.more));
        assertEquals("Unhide", text(row(rows, hidden), R.id.more));
        // A row the list binds again to a prompt without a reward shows no value.
        RecyclerView.Adapter adapter = list.list.getAdapter();
        // The holder takes the view type of the rewarded row and is then rebound to the hidden
        // prompt, which has no reward.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list.list, adapter.getItemViewType(rows.indexOf(row)));
        adapter.bindViewHolder(holder, rows.indexOf(row));
        adapter.bindViewHolder(holder, rows.indexOf(row(rows, hidden)));
        assertEquals("", text(holder.itemView, R.id.value));

        row.performClick();

        // The selection is handed back through the preference, which holds the local id; that id
        // resolves back to the server's object id.
        String selected = list.selectedPromptPreference.get();
        assertEquals(stored(list.databaseService, available).getLocalId(), selected);
        assertEquals(availableId, list.databaseService.getPrompt(selected).getRemoteId());
        assertTrue(list.isFinishing());
        // The list finishes without starting another screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void detailHidesThePromptAndUnhideBringsItBack() throws Exception {
        ActivityController<PromptListActivity> controller = openSyncedList();
        PromptListActivity list = controller.get();

        // On an available prompt the More button opens the detail screen instead of selecting the
        // prompt.
        row(rows(list), available).findViewById(R.id.more).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PromptDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list is paused while the detail screen runs, as it would be in the background, and
        // is resumed only after the hide.
        controller.pause();
        PromptDetailActivity detail = Robolectric.buildActivity(PromptDetailActivity.class, intent).setup().get();

        View screen = detail.getWindow().getDecorView();
        assertEquals(available, text(screen, R.id.title));
        assertEquals("Detail of " + available, text(screen, R.id.detail));
        assertEquals("Sponsor of " + available, text(screen, R.id.sponsor));
        assertEquals("$1.50", text(screen, R.id.value));

        detail.findViewById(R.id.hide).performClick();

        assertTrue(detail.isFinishing());
        // The hidden flag is saved locally at once, before any sync.
        assertTrue(stored(list.databaseService, available).getPromptSetting().isHidden());
        // Running the sync service pushes the changed setting to the server row read by
        // serverSetting.
        Backend.runSyncService();
        assertTrue(serverSetting(availableId).getBoolean("hidden"));
        controller.resume();
        List<View> rows = rows(list);
        assertEquals("Hidden", section(rows, available));

        // On a hidden row the same button reads Unhide and acts in place, so the list is rebuilt
        // without leaving the screen.
        row(rows, available).findViewById(R.id.more).performClick();

        assertEquals("Available", section(rows(list), available));
        assertFalse(stored(list.databaseService, available).getPromptSetting().isHidden());
        Backend.runSyncService();
        assertFalse(serverSetting(availableId).getBoolean("hidden"));
    }
}
