package com.jalsaza.payyourselfie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.service.BalanceService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows the user's balance in US currency, e.g. "$12.50". BalanceService hands it the latest
 * balance when it registers on the bus, which it is while attached.
 */
public class BalanceView extends TextView {
    private final static NumberFormat FORMAT = NumberFormat.getCurrencyInstance(Locale.US);

    @Inject
    Bus bus;
    // Injected so that its producer exists when this view registers.
    @Inject
    BalanceService balanceService;

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((PayYourSelfieApp) context.getApplicationContext()).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bus.unregister(this);
    }

    @Subscribe
    public void onBalanceUpdated(BalanceUpdatedEvent event) {
        setText(FORMAT.format(event.balance));
    }
}
