/*
 * Base activity that wraps each subclass screen in a drawer layout with a toolbar and a side menu.
 * onCreate inflates the frame, wires the eight menu views to click handlers and installs the
 * toolbar and drawer toggle. The overridden setContentView methods then place a subclass layout
 * inside the frame's content container, so subclasses must call them after super.onCreate. Menu
 * entries open another activity or open a URL in WebViewNavigationActivity, closing the drawer
 * first, and logout is handed to LogoutHelper with the three injected services.
 */
package com.jalsaza.payyourselfie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.util.LogoutHelper;

import javax.inject.Inject;

/**
 * Activity that has a drawer menu.
 */
public class NavigationActivity extends BaseActivity {
    public static final String TAG = NavigationActivity.class.getSimpleName();

    @Inject
    ApiService api;
    @Inject
    AppService appService;
    @Inject
    DatabaseService databaseService;

    DrawerLayout drawerLayout;
    Toolbar toolbar;

    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling the superclass version skips this class's override, which would look for
        // R.id.content before the frame containing it is inflated.
        super.setContentView(R.layout.activity_navigation);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        findViewById(R.id.menu_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeClick();
            }
        });
        findViewById(R.id.menu_selfies).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShelfieClick();
            }
        });
        findViewById(R.id.menu_payout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayoutClick();
            }
        });
        findViewById(R.id.menu_blog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBlogClick();
            }
        });
        findViewById(R.id.menu_faqs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFaqClick();
            }
        });
        findViewById(R.id.menu_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHelpClick();
            }
        });
        findViewById(R.id.menu_inbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInboxClick();
            }
        });
        findViewById(R.id.menu_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLogoutClick();
            }
        });

        setSupportActionBar(toolbar);
        setupDrawerMenu();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewGroup contentParent = (ViewGroup) findViewById(R.id.content);
        // Removing old children makes a second call replace the content instead of stacking
        // layouts.
        contentParent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentParent);
        onSupportContentChanged();
    }

    @Override
    public void setContentView(View view) {
        ViewGroup contentParent = (ViewGroup) findViewById(R.id.content);
        contentParent.removeAllViews();
        contentParent.addView(view);
        onSupportContentChanged();
    }

    private void setupDrawerMenu() {
        // The two strings describe the open and close actions of the toolbar's drawer indicator.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_nav_drawer, R.string.close_nav_drawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Hiding the home, up and title elements leaves the drawer indicator as the toolbar's only
        // navigation control.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the indicator to whether the drawer is currently open, for example after the
        // activity is recreated.
        drawerToggle.syncState();
    }

    public void onHomeClick() {
        drawerLayout.closeDrawers();

        // The check uses the runtime class, so on SelfieActivity Home only closes the drawer; any
        // other screen finishes and returns to the activity beneath it.
        if (!getClass().getName().equals(SelfieActivity.class.getName())) {
            finish();
        }
    }

    public void onShelfieClick() {
        navigateTo(ShelfieActivity.class);
    }

    public void onPayoutClick() {
        navigateTo(PayoutActivity.class);
    }

    public void onInboxClick() {
        navigateTo(MessageListActivity.class);
    }

    public void onLogoutClick() {
        // A new helper is built on each tap from the injected services.
        LogoutHelper logoutHelper = new LogoutHelper(appService, api, databaseService);
        logoutHelper.logoutFromContext(this);
    }

    public void onBlogClick() {
        navigateTo(getString(R.string.url_blog));
    }

    public void onFaqClick() {
        navigateTo(getString(R.string.url_faq));
    }

    public void onHelpClick() {
        navigateTo(HelpActivity.class);
    }

    protected void navigateTo(String url) {
        drawerLayout.closeDrawers();

        // From any other activity a WebViewNavigationActivity is always opened. From a
        // WebViewNavigationActivity one opens only when its intent carries extra_url with a
        // different value. For example, tapping FAQ while showing the blog URL opens FAQ, and
        // tapping blog again does nothing.
        if (!getClass().getName().equals(WebViewNavigationActivity.class.getName()) || (getIntent().hasExtra("extra_url") && !getIntent().getStringExtra("extra_url").equals(url))) {
            Intent intent = new Intent(this, WebViewNavigationActivity.class);
            intent.putExtra("extra_url", url);
            startActivity(intent);
            // SelfieActivity stays on the back stack beneath the web page; other screens are
            // replaced by it.
            if (!getClass().getName().equals(SelfieActivity.class.getName())) {
                finish();
            }
        }
    }

    protected void navigateTo(Class<?> activity) {
        drawerLayout.closeDrawers();

        // Choosing the current screen only closes the drawer. Otherwise the target starts and this
        // activity finishes, including SelfieActivity, unlike the URL variant.
        if (!getClass().getName().equals(activity.getName())) {
            Intent intent = new Intent(this, activity);
            startActivity(intent);
            finish();
        }
    }
}
