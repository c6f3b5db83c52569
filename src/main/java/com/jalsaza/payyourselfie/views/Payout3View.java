/*
 * Shows the user's balance and a payout amount, both formatted as US dollars. The Bus is injected
 * in the constructor. The view registers on the bus while attached to a window and unregisters
 * when detached, and while registered each BalanceUpdatedEvent refreshes the balance text. The
 * caller sets the payout amount directly.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

public class Payout3View extends FrameLayout {

    @Bind(R.id.balance_amount)
    TextView balance;

    @Bind(R.id.payout_amount)
    TextView payoutAmountTextView;

    @Inject
    Bus bus;

    private final static NumberFormat FORMAT = NumberFormat.getCurrencyInstance(Locale.US);

    public Payout3View(Context context) {
        super(context);

        ((PayYourSelfieApp) getContext().getApplicationContext()).inject(this);

        LayoutInflater.from(context).inflate(R.layout.view_payout3, this, true);
        ButterKnife.bind(this);
    }

    public void setPayoutAmount(double payoutAmount) {
        // For example, 12.5 is formatted as $12.50 and then placed into the payout_amount string.
        payoutAmountTextView.setText(getContext().getString(R.string.payout_amount, FORMAT.format(payoutAmount)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isInEditMode check keeps the bus out of the layout editor's preview.
        if (!isInEditMode()) bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) bus.unregister(this);
    }

    @Subscribe
    public void onBalanceUpdated(BalanceUpdatedEvent event) {
        balance.setText(getContext().getString(R.string.balance, FORMAT.format(event.balance)));
    }
}
