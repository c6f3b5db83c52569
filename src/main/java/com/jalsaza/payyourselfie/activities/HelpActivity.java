/*
 * Help screen with three actions: composing a support email through an app chooser, and opening
 * the terms or privacy pages in WebViewActivity. The page address travels under the extra_url key.
 * onCreate sets the layout before ButterKnife.bind, so the click bindings can find the contact,
 * terms and privacy views.
 */
package com.jalsaza.payyourselfie.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;

public class HelpActivity extends NavigationActivity {

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        ((PayYourSelfieApp) getApplication()).inject(this);
	}

    @OnClick(R.id.contact)
    public void onContactSupport() {
        // ACTION_SENDTO with a mailto URI targets apps that handle email, and the subject comes
        // from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@company.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_support_subject));
        startActivity(Intent.createChooser(intent, getString(R.string.email_chooser_title)));
    }

    @OnClick(R.id.terms)
    public void onTermsClick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Uses the same extra_url key as onPrivacyClick and LoginActivity's terms link.
        intent.putExtra("extra_url", "http://www.company.example/terms-of-use/");
        startActivity(intent);
    }

    @OnClick(R.id.privacy)
    public void onPrivacyClick(){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("extra_url", "http://www.company.example/privacy-policy/");
        startActivity(intent);
    }

}
