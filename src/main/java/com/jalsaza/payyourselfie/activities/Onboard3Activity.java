/*
 * Shows one static onboarding layout and adds no behaviour beyond what BaseActivity's onCreate
 * provides.
 */
package com.jalsaza.payyourselfie.activities;

import android.os.Bundle;

import com.jalsaza.payyourselfie.R;

public class Onboard3Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_onboarding_payyourselfie_3_referral);
    }
}
