package com.jalsaza.payyourselfie.activities;

public class PayoutActivity extends NavigationActivity {
}
