/*
 * Inbox screen that lists stored messages inside the navigation drawer frame and supports deleting
 * several at once. onCreate binds views, injects services and loads messages from DatabaseService;
 * showing a non-empty list also marks every message read through AppService. RecyclerView touches
 * pass through a gesture detector: a long press starts a contextual action mode, and while it is
 * active single taps toggle selection, with the adapter keeping the selected positions. Delete
 * removes each selected message through AppService and from the adapter; ending the mode clears
 * the selection.
 */
package com.jalsaza.payyourselfie.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.adapters.MessageAdapter;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import java.util.List;

import javax.inject.Inject;

public class MessageListActivity extends NavigationActivity implements RecyclerView.OnItemTouchListener,
        ActionMode.Callback {
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.empty)
    TextView empty;

    @Inject
    AppService appService;

    @Inject
    DatabaseService databaseService;

    MessageAdapter adapter;
    GestureDetectorCompat gestureDetector;
    ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NavigationActivity overrides setContentView, so this layout is inflated into the drawer
        // frame's content container rather than replacing the whole window.
        setContentView(R.layout.activity_message_list);
        // Binding must follow setContentView because it looks views up in the inflated hierarchy,
        // and injection must come before showMessages, which reads databaseService.
        ButterKnife.bind(this);
        ((PayYourSelfieApp) getApplication()).inject(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new MessageAdapter());
        list.addOnItemTouchListener(this);
        // longPressDetector is a field initializer, so it already exists by the time onCreate
        // runs.
        gestureDetector = new GestureDetectorCompat(this, longPressDetector);

        showMessages(databaseService.getMessages());
    }

    private void showMessages(@NonNull List<Message> messages) {
        // With no messages only the empty view is shown; the adapter keeps its contents and
        // nothing is marked read.
        if (messages.isEmpty()) {
            showEmptyView();
        } else {
            showListView();
            // Clearing first makes this a replacement of the list rather than an append.
            adapter.clear();
            adapter.addAll(messages);

            appService.markAllMessagesRead();
        }
    }

    private void showEmptyView() {
        list.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        list.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
    }

    private GestureDetector.OnGestureListener longPressDetector = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            View view = list.findChildViewUnder(e.getX(), e.getY());
            // A long press during an active mode is ignored; selection then changes only through
            // single taps.
            if (actionMode != null) {
                return;
            }
            // Start the contextual action bar with this activity as its callback
            actionMode = startSupportActionMode(MessageListActivity.this);
            int index = list.getChildAdapterPosition(view);
            toggleSelection(index);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean handled = false;
            if (actionMode != null) {
                View view = list.findChildViewUnder(e.getX(), e.getY());
                int index = list.getChildAdapterPosition(view);
                toggleSelection(index);

                handled = true;
            }
            return handled;
        }
    };

    private void toggleSelection(int index) {
        adapter.toggleSelection(index);
        // The current count fills the selected_count string, so after three toggles on different
        // rows the title shows 3.
        String title = getString(R.string.selected_count, adapter.getSelectedItemCount());
        actionMode.setTitle(title);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.context_message, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false reports that the menu needs no update when the mode is refreshed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.delete:
                List<Integer> selectedItemPositions = adapter.getSelectedItems();
                // Walk backwards so removals don't shift the remaining positions
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    Message message = adapter.getItem(selectedItemPositions.get(i).intValue());
                    // The message is read from the adapter before its row is removed, since
                    // getItem looks it up by the same position.
                    deleteMessage(message);
                    adapter.remove(selectedItemPositions.get(i).intValue());
                }
                if (adapter.isEmpty()) {
                    showEmptyView();
                }
                // Finishing the mode triggers onDestroyActionMode, which resets actionMode and
                // clears the adapter's selections.
                actionMode.finish();
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    private void deleteMessage(Message message) {
        appService.deleteMessage(message);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing the reference lets the next long press start a fresh mode.
        actionMode = null;
        adapter.clearSelections();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
        // dispatching normally while the detector watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
