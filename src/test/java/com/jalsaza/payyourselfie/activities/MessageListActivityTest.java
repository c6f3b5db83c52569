/*
 * Tests the inbox end to end against the live backend. Two uniquely tagged messages are created on
 * the server, and the user first sees an empty inbox. A sync, run through a host screen's
 * AppService and Backend.runSyncService, brings the messages down, with unread counts observed on
 * the app's Otto bus. Opening the inbox marks the messages read, and touches driven through real
 * MotionEvents select rows for delete. Server-side UserMessageSetting rows are checked after each
 * sync, and the messages are deleted in a finally block.
 */
package com.jalsaza.payyourselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseUser;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The inbox with a signed-in user and messages made on the Parse Server stand-in: the empty view,
 * the synced messages marked read, the selection mode and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** Records the unread counts posted on the app's bus. */
    public static class Counts {
        /**
         * Otto calls onCount for each event after registration. The list keeps posting order, so
         * its last element is the latest count.
         */
        final List<Long> posted = new ArrayList<>();

        @Subscribe
        public void onCount(MessageCountUpdatedEvent event) {
            posted.add(event.count);
        }
    }

    private static int position(MessageListActivity inbox, String messageId) {
        // The scan starts at 1, so row 0 is never matched. It returns -1 when the message is not
        // in the list, which the delete checks rely on.
        for (int i = 1; i < inbox.adapter.getItemCount(); i++) {
            if (messageId.equals(inbox.adapter.getItem(i).getRemoteId())) {
                return i;
            }
        }
        return -1;
    }

    /** Touches the row of the message, held for the given time. */
    private static void touch(MessageListActivity inbox, String messageId, long holdMillis) {
        int position = position(inbox, messageId);
        // Scrolling first makes the view holder exist, since findViewHolderForAdapterPosition
        // finds only laid-out rows.
        inbox.list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = inbox.list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        inbox.list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock between down and up makes the hold length count. 1000 ms is past
        // Android's default long-press timeout, while 0 gives a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        inbox.list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        // A further second lets delayed click handling run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<Integer> serverStatuses(String userId, String... messageIds) {
        List<Integer> statuses = new ArrayList<>();
        for (String messageId : messageIds) {
            JSONArray rows = Backend.find("UserMessageSetting", "user", Backend.pointer("_User", userId),
                    "message", Backend.pointer("Message", messageId));
            // Records the status of the one setting row for this user and message, or -1 when
            // there is no row or more than one.
            statuses.add(rows.length() == 1 ? rows.optJSONObject(0).optInt("status") : -1);
        }
        return statuses;
    }

    @Test
    public void inboxShowsSyncedMessagesMarksThemReadAndDeletesTheSelected() throws Exception {
        String email = Backend.uniqueEmail();
        String userId = Backend.createUser(email);
        ParseUser.logIn(email, "secret1");
        // A random tag keeps the subjects unique. Messages are global rows, hence the deletes in
        // the finally block.
        String tag = UUID.randomUUID().toString();
        String first = Backend.create("Message", "subject", "First " + tag, "body", "Hello");
        String second = Backend.create("Message", "subject", "Second " + tag, "body", "Again");
        try {
            // Nothing synced yet: the empty view.
            MessageListActivity empty = NavigationDrawerTest.open(MessageListActivity.class, null);
            assertEquals(View.VISIBLE, empty.empty.getVisibility());
            assertEquals(View.GONE, empty.list.getVisibility());

            // HelpActivity serves only as a host for appService and the bus. The counter is
            // registered before the sync so it sees the counts posted.
            HelpActivity help = NavigationDrawerTest.open(HelpActivity.class, null);
            Counts counts = new Counts();
            NavigationDrawerTest.bus(help).register(counts);
            help.appService.sync();
            Backend.runSyncService();
            // ">= 2" allows for other unread messages already on the server beside the two made
            // here.
            assertTrue(counts.posted.get(counts.posted.size() - 1) >= 2);

            help.findViewById(R.id.menu_inbox).performClick();
            Intent started = shadowOf(help).getNextStartedActivity();
            // Opens the inbox from the very intent the drawer entry started.
            MessageListActivity inbox = NavigationDrawerTest.open(MessageListActivity.class, started);
            assertEquals(View.VISIBLE, inbox.list.getVisibility());
            assertEquals(View.GONE, inbox.empty.getVisibility());
            assertTrue(position(inbox, first) > 0 && position(inbox, second) > 0);
            // Opening the inbox read them all: the count is 0, and the settings go to the server as READ.
            assertEquals(0L, (long) counts.posted.get(counts.posted.size() - 1));
            assertEquals(0, inbox.databaseService.getUnreadMessageCount());
            Backend.runSyncService();
            // The read marks are only local until the next sync sends them, after which both rows
            // hold status 1.
            assertEquals(List.of(1, 1), serverStatuses(userId, first, second));

            // A long press starts the selection; taps then toggle.
            touch(inbox, first, 1000);
            assertEquals(inbox.getString(R.string.selected_count, 1), inbox.actionMode.getTitle());
            touch(inbox, second, 0);
            assertEquals(inbox.getString(R.string.selected_count, 2), inbox.actionMode.getTitle());
            touch(inbox, first, 0);
            assertEquals(inbox.getString(R.string.selected_count, 1), inbox.actionMode.getTitle());
            touch(inbox, first, 0);

            inbox.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
            // Delete ends the action mode and removes both rows from the adapter.
            assertNull(inbox.actionMode);
            assertEquals(-1, position(inbox, first));
            assertEquals(-1, position(inbox, second));
            Backend.runSyncService();
            // After the sync pushes the deletes, both server settings read 2.
            assertEquals(List.of(2, 2), serverStatuses(userId, first, second));
            // Other messages may remain, so whichever of the empty view or the list applies must
            // be the visible one.
            assertEquals(View.VISIBLE, inbox.adapter.isEmpty() ? inbox.empty.getVisibility() : inbox.list.getVisibility());
        } finally {
            // These deletes run even when an assertion fails, so the messages do not leak into
            // later runs.
            Backend.request("DELETE", "classes/Message/" + first, null);
            Backend.request("DELETE", "classes/Message/" + second, null);
        }
    }
}
