/*
 * Shows the lockout layout and overrides back without calling super, so pressing back does not
 * finish this screen.
 */
package com.jalsaza.payyourselfie.activities;

import android.os.Bundle;

import com.jalsaza.payyourselfie.R;

public class LockoutActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockout);
    }

    @Override
    public void onBackPressed() {
        //Do Nothing
    }
}
