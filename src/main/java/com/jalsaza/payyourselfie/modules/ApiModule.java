/*
 * Builds one ParseApi from the Application when the module is constructed and hands that same
 * object to every caller that asks Dagger for an ApiService.
 */
package com.jalsaza.payyourselfie.modules;

import android.app.Application;

import com.jalsaza.payyourselfie.activities.LoginActivity;
import com.jalsaza.payyourselfie.activities.PayoutActivity;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.SyncService;
import com.jalsaza.payyourselfie.service.parse.ParseApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the ApiService implementation
 */
@Module (
        library = true,
        complete = false,
        injects = {
                LoginActivity.class,
                SyncService.class,
                PayoutActivity.class
        }
)
public class ApiModule {

    private ApiService apiService;

    public ApiModule(Application application) {
        apiService = new ParseApi(application);
    }

    @Provides
    @Singleton
    public ApiService providesApiService() {
        return apiService;
    }
}
