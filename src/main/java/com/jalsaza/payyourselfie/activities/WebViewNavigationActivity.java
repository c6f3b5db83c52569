package com.jalsaza.payyourselfie.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalsaza.payyourselfie.PayYourSelfieApp;

/**
 * A drawer screen that shows the page named by the "extra_url" extra in its content frame.
 */
public class WebViewNavigationActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PayYourSelfieApp) getApplication()).inject(this);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
