/*
 * A form page for a payout's first name, last name and email that reads from and writes to a User
 * through the UserView methods. bindUser fills the fields, isValid marks every problem on its
 * field and reports whether there were none, and updateUser copies the entered values back onto a
 * User.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.User;
import com.rengwuxian.materialedittext.MaterialEditText;

public class Payout1View extends FrameLayout implements UserView {

    @Bind(R.id.first_name) MaterialEditText firstName;
    @Bind(R.id.last_name) MaterialEditText lastName;
    @Bind(R.id.email) MaterialEditText email;
    @Bind(R.id.email_confirm) MaterialEditText emailConfirm;

    public Payout1View(Context context) {
        // With a null user, bindUser clears all four fields, so the form starts empty.
        this(context, null);
    }

    public Payout1View(Context context, User user) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_payout1, this, true);
        ButterKnife.bind(this);

        bindUser(user);
    }

    @Override
    public void bindUser(User user) {
        if(user == null) {
            firstName.setText(null);
            lastName.setText(null);
            email.setText(null);
            emailConfirm.setText(null);
        }
        else {
            firstName.setText(user.getFirstName());
            lastName.setText(user.getLastName());
            email.setText(user.getEmail());
            // The confirmation gets the same email, so a bound user passes the match check without
            // retyping.
            emailConfirm.setText(user.getEmail());
        }
    }

    @Override
    public boolean isValid() {
        // Every check runs even after one fails, so all bad fields show their errors together.
        boolean valid = true;
        if(firstName.getText().toString().isEmpty()) {
            firstName.setError(getContext().getString(R.string.error_empty_firstname));
            valid = false;
        }
        if(lastName.getText().toString().isEmpty()) {
            lastName.setError(getContext().getString(R.string.error_empty_lastname));
            valid = false;
        }
        if(email.getText().toString().isEmpty()) {
            email.setError(getContext().getString(R.string.error_empty_email));
            valid = false;
        }
        if(emailConfirm.getText().toString().isEmpty()) {
            emailConfirm.setError(getContext().getString(R.string.error_empty_email_confirm));
            valid = false;
        }
        if(!email.getText().toString().equals(emailConfirm.getText().toString())) {
            emailConfirm.setError(getContext().getString(R.string.error_email_match));
            valid = false;
        }

        return valid;
    }

    @Override
    public void updateUser(User user) {
        // Values are copied as typed, with no checks here, and the confirmation field is not
        // written.
        user.setFirstName(firstName.getText().toString());
        user.setLastName(lastName.getText().toString());
        user.setEmail(email.getText().toString());
    }
}
