/*
 * Exercises the shelf screen end to end under Robolectric. A signed-in user opens the launcher
 * screen and syncs, and the shelf starts out showing its empty view. A server transaction and a
 * new selfie then fill the grid. Tapping the newest entry opens the detail screen, whose delete
 * acts only after the dialog is confirmed. The take-more button closes the shelf. The shelf shares
 * its database with the launcher screen's services, so syncs and deletions made through those
 * screens change the shelf's grid while it stays open.
 */
package com.jalsaza.payyourselfie.activities;

import static com.jalsaza.payyourselfie.activities.SelfieActivityTest.signInWithPrompt;
import static com.jalsaza.payyourselfie.activities.SelfieActivityTest.takeSelfie;
import static com.jalsaza.payyourselfie.testutil.Backend.create;
import static com.jalsaza.payyourselfie.testutil.Backend.pointer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Robolectric runner provides buildActivity, shadowOf and the main looper the test idles.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfieActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void gridOfSelfiesEmptyViewTapToDetailDeleteAndTakeMore() throws Exception {
        signInWithPrompt();
        // The launcher screen is kept because its appService, databaseService and selfie flow are
        // used later on.
        SelfieActivity main = Robolectric.buildActivity(SelfieActivity.class).setup().get();
        // Runs the sync the launcher asked for, so the shelf opened next sees the synced, still
        // empty state of a new user.
        Backend.runSyncService();

        ShelfieActivity shelfie = Robolectric.buildActivity(ShelfieActivity.class).setup().get();
        // With no transactions stored, the empty view shows and the grid is hidden.
        assertEquals(View.VISIBLE, shelfie.empty.getVisibility());
        assertEquals(View.GONE, shelfie.grid.getVisibility());

        // 12.00 earned earlier and 1.25 for a new selfie.
        create("Transaction", "user", pointer("_User", ParseUser.getCurrentUser().getObjectId()),
                "pysTransactionId", "earlier", "transactionType", 0, "status", 2, "amount", 12);
        // Same pair as the sync helper in SyncServiceTest: ask AppService for a sync, then run the
        // service so the earlier transaction is stored locally.
        main.appService.sync();
        Backend.runSyncService();
        takeSelfie(main);
        // takeSelfie opens the detail screen, and the new transaction's id is read from that
        // intent's extra.
        String selfieId = shadowOf(main).getNextStartedActivity().getStringExtra(SelfieDetailActivity.EXTRA_TRANSACTION_ID);
        // Runs posted main-thread work so the shelf's grid reflects the new rows before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shelfie.grid.getVisibility());
        // Two items: the synced earlier transaction and the new selfie's transaction.
        assertEquals(2, shelfie.grid.getAdapter().getItemCount());
        MenuItem pig = shelfie.toolbar.getMenu().findItem(R.id.menu_prompts);
        // getCreatedFromResId tells which drawable the prompts item's icon was built from, here
        // the inactive one.
        assertEquals(R.drawable.ic_action_pig_inactive_medium, shadowOf(pig.getIcon()).getCreatedFromResId());
        assertFalse(pig.isEnabled());
        // A row bound again to the transaction without a selfie drops the selfie's image.
        RecyclerView.Adapter adapter = shelfie.grid.getAdapter();
        // One holder of row 0's view type is bound to the selfie row and then rebound to the
        // earlier transaction, so a leftover image tag from the first bind would show up.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(shelfie.grid, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertNull(holder.itemView.findViewById(R.id.image).getTag());

        // The newest selfie comes first; tapping it opens the detail, which deletes only once confirmed.
        shelfie.grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's click starts the detail screen with the selfie's transaction id.
        Intent open = shadowOf(shelfie).getNextStartedActivity();
        assertEquals(selfieId, open.getStringExtra(SelfieDetailActivity.EXTRA_TRANSACTION_ID));
        SelfieDetailActivity detail = Robolectric.buildActivity(SelfieDetailActivity.class, open).setup().get();
        // For a saved selfie the detail screen has its delete button attached and no retake
        // button.
        assertTrue(detail.delete.getParent() != null && detail.retake.getParent() == null);
        detail.delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button only cancels, so after idling the detail screen is still running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        detail.delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the positive button the detail screen finishes and the stored transaction is
        // marked DELETED.
        assertTrue(detail.isFinishing());
        assertEquals(Transaction.Status.DELETED, main.databaseService.getTransaction(selfieId).getStatus());
        // The deleted selfie leaves the grid, and only the earlier transaction remains.
        assertEquals(1, shelfie.grid.getAdapter().getItemCount());

        shelfie.findViewById(R.id.take_more).performClick();
        // Take more finishes the shelf.
        assertTrue(shelfie.isFinishing());
    }
}
