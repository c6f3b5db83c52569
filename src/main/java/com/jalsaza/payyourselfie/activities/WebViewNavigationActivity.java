package com.jalsaza.payyourselfie.activities;

public class WebViewNavigationActivity extends NavigationActivity {
}
