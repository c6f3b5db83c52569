/*
 * Shows a modal dialog with no title that asks whether the user is above or below a prompt's
 * minimum age, and reports the choice to the listener passed to the constructor. The view binder
 * sends button clicks to onOlderClick or onYoungerClick, and each of these passes the dialog
 * itself to the listener.
 */
package com.jalsaza.payyourselfie.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Prompt;

public class AgeValidationDialog extends Dialog {

    @Bind(R.id.content) TextView content;
    @Bind(R.id.older) Button older;
    @Bind(R.id.younger) Button younger;

    public interface OnClickListener {
        void onOlderClick(AgeValidationDialog dialog);
        void onYoungerClick(AgeValidationDialog dialog);
    }

    private final OnClickListener listener;

    public AgeValidationDialog(Context context, Prompt prompt, OnClickListener listener) {
        super(context);
        this.listener = listener;

        // Neither the back key nor a tap outside can close it, so the user has to pick one of the
        // two buttons.
        setCancelable(false);
        // requestFeature must come before setContentView, which is why it is called here; calling
        // it afterwards throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.view_validation_age);
        // Binding has to follow setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        bindPrompt(prompt);
    }

    private void bindPrompt(Prompt prompt) {
        content.setText(prompt.getAgeValidationMessage());
        older.setText(getContext().getString(R.string.dialog_validate_age_older, prompt.getMinimumAge()));
        younger.setText(getContext().getString(R.string.dialog_validate_age_younger, prompt.getMinimumAge()));
    }

    @OnClick(R.id.older)
    public void onOlderClick() {
        // If the listener is null, the click does nothing.
        if(listener != null) {
            listener.onOlderClick(this);
        }
    }

    @OnClick(R.id.younger)
    public void onYoungerClick() {
        if(listener != null) {
            listener.onYoungerClick(this);
        }
    }
}
