/*
 * Shows a modal dialog with no title that starts in a validating state and is driven from outside.
 * onValidationSucceeded closes it. onValidationFailed cross-fades to a failure panel that stays
 * until the acknowledge button dismisses the dialog. Both panels are in the same layout, and only
 * their visibility and alpha change.
 */
package com.jalsaza.payyourselfie.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaza.payyourselfie.R;

public class GeoValidationDialog extends Dialog {

    @Bind(R.id.validating) View validating;
    @Bind(R.id.validation_failed) View validationFailed;
    @Bind(R.id.content) TextView content;

    public GeoValidationDialog(Context context) {
        super(context);

        setCancelable(false);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.view_validation_geo);
        ButterKnife.bind(this);

        // Initialize to the default state
        validationFailed.setVisibility(View.GONE);
        content.setText(getContext().getString(R.string.dialog_validate_location_failed_message));
    }

    public void onValidationFailed() {
        // Both fades run together over the default duration, with validating going from alpha 1 to
        // 0 and the failure panel from 0 to 1.
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(validating, View.ALPHA, 1f, 0f),
                              ObjectAnimator.ofFloat(validationFailed, View.ALPHA, 0f, 1f));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is set to 0 before the panel becomes visible so that it does not flash at
                // full opacity before the first frame.
                validationFailed.setAlpha(0f);
                validationFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting GONE after the fade frees the space that the faded-out panel would still
                // take up.
                validating.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public void onValidationSucceeded() {
        dismiss();
    }

    @OnClick(R.id.acknowledge)
    public void onAcknowledgeClick() {
        dismiss();
    }
}
