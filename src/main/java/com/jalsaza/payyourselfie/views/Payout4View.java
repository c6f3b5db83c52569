/*
 * Lists the charities from the given DatabaseService as one button each and reports the tapped
 * charity to a listener. The list is read once, in the constructor, so later changes in the
 * database do not appear until a new view is built. setListener can swap the listener at any time,
 * because each click handler reads the current field instead of the constructor argument.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.service.DatabaseService;

import java.util.List;

public class Payout4View extends FrameLayout {

    public interface OnCharitySelectedListener {
        void onCharitySelected(Charity charity);
    }

    @Bind(R.id.button_container)
    LinearLayout list;

    private OnCharitySelectedListener listener;

    private DatabaseService database;

    public Payout4View(Context context, final OnCharitySelectedListener listener, DatabaseService database) {
        super(context);

        ((PayYourSelfieApp) getContext().getApplicationContext()).inject(this);

        this.listener = listener;
        this.database = database;

        LayoutInflater.from(context).inflate(R.layout.view_payout4, this, true);
        ButterKnife.bind(this);

        // Buttons are added in the order getCharities returns them; an empty list leaves the
        // container empty.
        List<Charity> charities = database.getCharities();

        // Declaring charity final lets each click handler capture its own charity.
        for (final Charity charity : charities) {
            CharityButton button = new CharityButton(context);
            button.setCharity(charity);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the view be built without a listener. Clicks are then
                    // ignored until setListener gives one.
                    if (Payout4View.this.listener != null) {
                        Payout4View.this.listener.onCharitySelected(charity);
                    }
                }
            });
            list.addView(button);
        }
    }

    public void setListener(OnCharitySelectedListener listener) {
        this.listener = listener;
    }
}
