package com.jalsaza.payyourselfie.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.User;
import com.jalsaza.payyourselfie.service.BalanceService;
import com.jalsaza.payyourselfie.views.Payout1View;
import com.jalsaza.payyourselfie.views.Payout2View;
import com.jalsaza.payyourselfie.views.Payout3View;
import com.jalsaza.payyourselfie.views.Payout4View;
import com.jalsaza.payyourselfie.views.UserView;

import javax.inject.Inject;

/**
 * The payout wizard: name and e-mail, address, amount, charity. Next moves on only when the
 * current form step is valid, and copies it into the user. Choosing a charity saves the user and
 * requests the payout of the whole balance to it.
 */
public class PayoutActivity extends NavigationActivity implements Payout4View.OnCharitySelectedListener {

    private static final int LAST_STEP = 3;

    // Injected so that the bus has a balance producer when Payout3View registers
    @Inject
    BalanceService balanceService;

    ViewGroup stepContainer;
    View next;

    private User user;
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);
        ((PayYourSelfieApp) getApplication()).inject(this);

        stepContainer = (ViewGroup) findViewById(R.id.payout_step);
        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        user = appService.getUser();
        showStep(0);
    }

    void onNextClick() {
        View current = stepContainer.getChildAt(0);
        if (current instanceof UserView) {
            UserView userView = (UserView) current;
            if (!userView.isValid()) {
                return;
            }
            userView.updateUser(user);
        }
        showStep(step + 1);
    }

    /**
     * Each step is built when shown, so the forms show the user as the earlier steps left it and
     * the charity step the charities synced so far.
     */
    private void showStep(int step) {
        this.step = step;
        View view;
        switch (step) {
            case 0:
                view = new Payout1View(this, user);
                break;
            case 1:
                view = new Payout2View(this, user);
                break;
            case 2:
                Payout3View payout3View = new Payout3View(this);
                payout3View.setPayoutAmount(balanceService.getLatestBalance());
                view = payout3View;
                break;
            default:
                view = new Payout4View(this, this, databaseService);
                break;
        }
        stepContainer.removeAllViews();
        stepContainer.addView(view);
        next.setVisibility(step < LAST_STEP ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCharitySelected(final Charity charity) {
        api.saveUser(user);

        final ProgressDialog dialog = ProgressDialog.show(this, getString(R.string.payout_in_progress), null, true, false);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return appService.requestPayout(charity.getRemoteId());
            }

            @Override
            protected void onPostExecute(Boolean didPayout) {
                dialog.dismiss();
                Toast.makeText(PayoutActivity.this, didPayout ? R.string.payout_success : R.string.payout_failed, Toast.LENGTH_LONG).show();
                if (didPayout) {
                    finish();
                }
            }
        }.execute();
    }
}
