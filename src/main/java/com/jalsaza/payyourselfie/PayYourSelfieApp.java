package com.jalsaza.payyourselfie;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalsaza.payyourselfie.modules.ApiModule;
import com.jalsaza.payyourselfie.modules.AppModule;

import dagger.ObjectGraph;

/**
 * The application: holds the Dagger graph that every screen, view and service injects itself from,
 * and the activity that was resumed last.
 */
public class PayYourSelfieApp extends Application {

    private ObjectGraph objectGraph;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(new AppModule(this), new ApiModule(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public void inject(Object object) {
        objectGraph.inject(object);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
