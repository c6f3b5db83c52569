/*
 * Declares how the app's shared services are built and which activities, views and the sync
 * service may be injected. Its Bus, balance, message count, referral, database, location, app
 * service and lifecycle helper are singletons, so the graph shares one of each; the camera
 * provider, database service factory, preferences and selected prompt preference are built anew
 * for each injection point.
 */
package com.jalsaza.payyourselfie.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.jalsaza.payyourselfie.activities.HelpActivity;
import com.jalsaza.payyourselfie.activities.LoginActivity;
import com.jalsaza.payyourselfie.activities.MessageListActivity;
import com.jalsaza.payyourselfie.activities.PromptDetailActivity;
import com.jalsaza.payyourselfie.activities.PromptListActivity;
import com.jalsaza.payyourselfie.activities.SelfieActivity;
import com.jalsaza.payyourselfie.activities.SelfieDetailActivity;
import com.jalsaza.payyourselfie.activities.ShelfieActivity;
import com.jalsaza.payyourselfie.activities.WebViewNavigationActivity;
import com.jalsaza.payyourselfie.camera.CameraProvider;
import com.jalsaza.payyourselfie.camera.LegacyCameraProvider;
import com.jalsaza.payyourselfie.preferences.SelectedPromptPreference;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.BalanceService;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.DatabaseServiceFactory;
import com.jalsaza.payyourselfie.service.LocationService;
import com.jalsaza.payyourselfie.service.MessageCountService;
import com.jalsaza.payyourselfie.service.ReferralService;
import com.jalsaza.payyourselfie.service.SyncService;
import com.jalsaza.payyourselfie.service.realm.RealmDatabaseService;
import com.jalsaza.payyourselfie.service.realm.RealmDatabaseServiceFactory;
import com.jalsaza.payyourselfie.service.tapstream.TapstreamReferralService;
import com.jalsaza.payyourselfie.util.ApplicationLifecycleHelper;
import com.jalsaza.payyourselfie.views.Payout3View;
import com.jalsaza.payyourselfie.views.Payout4View;
import com.jalsaza.payyourselfie.widgets.BalanceView;
import com.jalsaza.payyourselfie.widgets.MessageCountView;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
		complete = false,
		injects = {
				LoginActivity.class,
				SelfieActivity.class,
				SelfieDetailActivity.class,
				PromptListActivity.class,
				PromptDetailActivity.class,
				ShelfieActivity.class,
				MessageListActivity.class,
				HelpActivity.class,
				WebViewNavigationActivity.class,
				SyncService.class,
				BalanceView.class,
				MessageCountView.class,
				Payout3View.class,
				Payout4View.class
		}
)
public class AppModule {
	// Passed to the referral, database, location and app services and used to open the
	// preferences.
	private Application application;

	public AppModule(Application application) {
		this.application = application;
	}

	@Provides
	public CameraProvider provideCameraProvider() {
		return new LegacyCameraProvider();
	}

	@Provides @Singleton
	public Bus provideBus() {
		// The returned Bus delivers every post on the main thread, so event handlers always run
		// there whichever thread posts.
		return new Bus() {
			private final Handler mainThread = new Handler(Looper.getMainLooper());

			@Override
			public void post(final Object event) {
				// Already on the main thread, so the event is handed to the normal Bus dispatch at
				// once.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					super.post(event);
				} else {
					// From another thread the event is queued on the main Looper, so the post
					// returns before any handler runs.
					mainThread.post(new Runnable() {
						@Override public void run() {
							// Calls this overridden post again, now on the main thread, which
							// takes the direct branch.
							post(event);
						}
					});
				}
			}
		};
	}

	@Provides @Singleton
	public BalanceService provideBalanceService(Bus bus, AppService appService) {
		// The balance is read from AppService only once, when this singleton is first built, and
		// passed to BalanceService as its starting value.
		return new BalanceService(bus, appService.getCurrentBalance());
	}

	@Provides @Singleton
	public MessageCountService provideMessageCountService(Bus bus) {
		return new MessageCountService(bus);
	}

	@Provides @Singleton
	public ReferralService provideReferralService() {
		return new TapstreamReferralService(application);
	}

	@Provides @Singleton
	public DatabaseService providesDatabaseService(Bus bus) {
		return new RealmDatabaseService(application, bus);
	}
	@Provides
	public DatabaseServiceFactory providesDatabaseServiceFactory(Bus bus) {
		// Not a singleton, unlike providesDatabaseService, so each injection gets a new factory
		// sharing the same Bus.
		return new RealmDatabaseServiceFactory(application, bus);
	}

	@Provides @Singleton
	public LocationService provideLocationProvider() {
		return new LocationService(application);
	}

	@Provides
	public SharedPreferences provideSharedPreferences() {
		// MODE_PRIVATE keeps this named preferences file readable only by this app.
		return application.getSharedPreferences("pay_your_selfie_prefs", Context.MODE_PRIVATE);
	}

	@Provides
	public SelectedPromptPreference provideSelectedPromptPreference(SharedPreferences prefs) {
		return new SelectedPromptPreference(prefs);
	}

	@Provides @Singleton
	public AppService provideAppService(ApiService apiService, DatabaseService databaseService,
									LocationService locationService, Bus bus) {
		// ApiService comes from another module, since this module declares no provider for it.
		return new AppService(application, apiService, databaseService, locationService, bus);
	}

	@Provides @Singleton
	public ApplicationLifecycleHelper provideApplicationLifecycleHelper(AppService appService, ApiService apiService,
																		ReferralService referralService) {
		return new ApplicationLifecycleHelper(appService, apiService, referralService);
	}
}
