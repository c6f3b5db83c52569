/*
 * A form for a mailing address: the constructor inflates the layout, binds the widgets, fills the
 * state spinner from string-array resources and copies in a User's fields. isValid marks empty
 * text fields with error messages, and updateUser writes the form back into a User, turning the
 * spinner position into a state code. updateUser does no checks itself, so isValid must come first
 * wherever empty values should be refused.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.User;
import com.rengwuxian.materialedittext.MaterialEditText;

public class Payout2View extends FrameLayout implements UserView {

    @Bind(R.id.address)
    MaterialEditText address;
    @Bind(R.id.city)
    MaterialEditText city;
    @Bind(R.id.state)
    Spinner state;
    @Bind(R.id.zipcode)
    MaterialEditText zipcode;

    // Parallel to the state names shown in the spinner
    final String[] stateCodes;

    public Payout2View(Context context) {
        this(context, null);
    }

    public Payout2View(Context context, User user) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_payout2, this, true);
        // Binding has to follow inflation, because the widgets exist only after inflate attaches
        // the layout to this view.
        ButterKnife.bind(this);

        stateCodes = getResources().getStringArray(R.array.state_codes);
        String[] states = getResources().getStringArray(R.array.state_names);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.state_spinner_item, android.R.id.text1, states);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        state.setAdapter(adapter);

        bindUser(user);
    }

    @Override
    public void bindUser(User user) {
        if (user != null) {
            address.setText(user.getAddress());
            city.setText(user.getCity());
            zipcode.setText(user.getZipcode());

            // A linear scan finds the position of the user's state code; if nothing matches, as
            // with a null or unknown state, the spinner keeps its current selection.
            for (int i = 0; i < stateCodes.length; i++) {
                String code = stateCodes[i];
                if (code.equals(user.getState())) {
                    state.setSelection(i);
                    break;
                }
            }
        } else {
            address.setText(null);
            city.setText(null);
            // With no user, the text fields are emptied and the spinner goes back to the first
            // state.
            state.setSelection(0);
            zipcode.setText(null);
        }
    }

    @Override
    public boolean isValid() {
        // Every field is checked instead of stopping at the first empty one, so all errors show at
        // once; the spinner is not checked.
        boolean isValid = true;
        if (address.getText().toString().isEmpty()) {
            address.setError(getContext().getString(R.string.error_empty_address));
            isValid = false;
        }

        if (city.getText().toString().isEmpty()) {
            city.setError(getContext().getString(R.string.error_empty_city));
            isValid = false;
        }

        if (zipcode.getText().toString().isEmpty()) {
            zipcode.setError(getContext().getString(R.string.error_empty_zipcode));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void updateUser(User user) {
        user.setAddress(address.getText().toString());
        user.setCity(city.getText().toString());
        // The selected position indexes stateCodes directly: position 4 stores the fifth code.
        user.setState(stateCodes[state.getSelectedItemPosition()]);
        user.setZipcode(zipcode.getText().toString());
    }

}
