package com.jalsaza.payyourselfie.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompat activity that every screen of the app extends.
 */
public class BaseActivity extends AppCompatActivity {
}
