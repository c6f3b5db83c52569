package com.jalsaza.payyourselfie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.events.MessageCountUpdatedEvent;
import com.jalsaza.payyourselfie.service.MessageCountService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Shows the number of unread messages. MessageCountService hands it the latest count when it
 * registers on the bus, which it is while attached.
 */
public class MessageCountView extends TextView {
    @Inject
    Bus bus;
    // Injected so that its producer exists when this view registers.
    @Inject
    MessageCountService messageCountService;

    public MessageCountView(Context context, AttributeSet attrs) {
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
    public void onMessageCountUpdated(MessageCountUpdatedEvent event) {
        setText(String.valueOf(event.count));
    }
}
