/*
 * Shows the user's saved transactions as a three-column grid of selfies, or an empty view when
 * there are none. Views are bound first, then dependencies are injected, then the activity
 * subscribes to the event bus. The list is reloaded from DatabaseService on every resume and
 * whenever a database-changed or app-data event arrives. Balance events change the pig icon in the
 * options menu. Tapping a tile opens SelfieDetailActivity for that transaction.
 */
package com.jalsaza.payyourselfie.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.adapters.TransactionAdapter;
import com.jalsaza.payyourselfie.events.AppDataUpdated;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.events.DatabaseChangedEvent;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.util.PigHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ShelfieActivity extends NavigationActivity implements TransactionAdapter.OnTransactionClickedListener {
    @Inject
    DatabaseService databaseService;
    @Inject
    Bus bus;
    @Bind(R.id.grid)
    RecyclerView grid;
    private TransactionAdapter adapter;
    @Bind(R.id.empty)
    View empty;
    private PigHelper pigHelper = new PigHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up grid and empty in it.
        setContentView(R.layout.activity_shelfie);
        ButterKnife.bind(this);
        ((PayYourSelfieApp) getApplication()).inject(this);
        // Registering needs bus, which only the inject call above sets. onDestroy unregisters, so
        // the bus stops delivering events to a destroyed activity.
        bus.register(this);

        GridLayoutManager lm = new GridLayoutManager(this, 3);
        grid.setLayoutManager(lm);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Two pixels on every side of each tile, so neighbouring tiles sit four pixels
                // apart.
                outRect.set(2, 2, 2, 2);
            }
        };
        grid.addItemDecoration(itemDecoration);
        grid.setAdapter(adapter = new TransactionAdapter(this));

        findViewById(R.id.take_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whichever activity started it.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here lets transactions saved while the activity was paused appear.
        refreshTransactions();
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onDatabaseChanged(DatabaseChangedEvent event) {
        refreshTransactions();
        // Redraws all rows, since the adapter's clear and addAll do not notify on their own.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onAppDataUpdated(AppDataUpdated event) {
        refreshTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selfie, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem pig = menu.findItem(R.id.menu_prompts);
        // The icon follows the balance last passed to pigHelper. The item is shown but cannot be
        // tapped.
        pig.setIcon(pigHelper.getInactiveIconResourceIDForCurrentBalance());
        pig.setEnabled(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Subscribe
    public void onBalanceUpdated(BalanceUpdatedEvent event) {
        pigHelper.updateBalance(event.balance);
        // Makes the system call onPrepareOptionsMenu again, which picks up the new icon.
        invalidateOptionsMenu();
    }

    private void refreshTransactions() {
        List<Transaction> transactions = databaseService.getTransactions();
        bindTransactions(transactions);
    }

    private void bindTransactions(List<Transaction> transactions) {
        // After this call exactly one of the empty view and the grid is visible.
        if (transactions.isEmpty()) {
            showEmptyView();
        } else {
            showGrid();
            adapter.clear();
            adapter.addAll(transactions);
        }
    }

    private void showGrid() {
        empty.setVisibility(View.GONE);
        grid.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        grid.setVisibility(View.GONE);
    }

    @Override
    public void onTransactionClicked(Transaction transaction) {
        Intent intent = new Intent(this, SelfieDetailActivity.class);
        // Only the transaction's local id travels in the intent, under SelfieDetailActivity's key.
        intent.putExtra(SelfieDetailActivity.EXTRA_TRANSACTION_ID, transaction.getLocalId());
        startActivity(intent);
    }
}
