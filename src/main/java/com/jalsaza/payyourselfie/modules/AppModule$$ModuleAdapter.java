/*
 * Builds the dependency-injection bindings declared by AppModule: one nested adapter per provider
 * method, each registered in getBindings under the fully qualified name of the type it yields. The
 * graph calls attach on each adapter to link the keys it depends on, uses getDependencies to learn
 * those edges, and then calls get, which passes the linked values to the matching AppModule
 * method. Every adapter holds the same AppModule instance, so every object built here shares that
 * module's Application. ApiService is requested by two adapters but registered by none, so another
 * module in the same graph must supply it.
 */
package com.jalsaza.payyourselfie.modules;

import android.content.SharedPreferences;

import com.jalsaza.payyourselfie.camera.CameraProvider;
import com.jalsaza.payyourselfie.preferences.SelectedPromptPreference;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.BalanceService;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.DatabaseServiceFactory;
import com.jalsaza.payyourselfie.service.LocationService;
import com.jalsaza.payyourselfie.service.MessageCountService;
import com.jalsaza.payyourselfie.service.ReferralService;
import com.jalsaza.payyourselfie.util.ApplicationLifecycleHelper;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * Members-injection keys, with the "members/" prefix and one per class in the injects list of
   * AppModule, in the same order; the two lists must be changed together.
   */
  private static final String[] INJECTS = {
      "members/com.jalsaza.payyourselfie.activities.LoginActivity",
      "members/com.jalsaza.payyourselfie.activities.SelfieActivity",
      "members/com.jalsaza.payyourselfie.activities.SelfieDetailActivity",
      "members/com.jalsaza.payyourselfie.activities.PromptListActivity",
      "members/com.jalsaza.payyourselfie.activities.PromptDetailActivity",
      "members/com.jalsaza.payyourselfie.activities.ShelfieActivity",
      "members/com.jalsaza.payyourselfie.activities.MessageListActivity",
      "members/com.jalsaza.payyourselfie.activities.HelpActivity",
      "members/com.jalsaza.payyourselfie.activities.WebViewNavigationActivity",
      "members/com.jalsaza.payyourselfie.service.SyncService",
      "members/com.jalsaza.payyourselfie.widgets.BalanceView",
      "members/com.jalsaza.payyourselfie.widgets.MessageCountView",
      "members/com.jalsaza.payyourselfie.views.Payout3View",
      "members/com.jalsaza.payyourselfie.views.Payout4View"
  };

  /**
   * No static fields are injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty, so this module pulls in no other modules on its own.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public AppModule$$ModuleAdapter() {
    // The flags are, in order, overrides, complete and library; complete is false to match
    // complete = false on AppModule, which lets bindings such as ApiService stay unresolved until
    // other modules join the graph.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.camera.CameraProvider", new ProvideCameraProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.BalanceService", new ProvideBalanceServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.MessageCountService", new ProvideMessageCountServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.ReferralService", new ProvideReferralServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.DatabaseService", new ProvidesDatabaseServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.DatabaseServiceFactory", new ProvidesDatabaseServiceFactoryProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.LocationService", new ProvideLocationProviderProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.preferences.SelectedPromptPreference", new ProvideSelectedPromptPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.AppService", new ProvideAppServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.util.ApplicationLifecycleHelper", new ProvideApplicationLifecycleHelperProvidesAdapter(module));
  }

  /**
   * Resolves the {@link ReferralService} binding.
   *
   * <p>See {@link AppModule#provideReferralService}
   */
  public static final class ProvideReferralServiceProvidesAdapter extends ProvidesBinding<ReferralService>
      implements Provider<ReferralService> {
    /**
     * The module whose provider method get delegates to; shared with every other adapter built in
     * getBindings.
     */
    private final AppModule module;

    public ProvideReferralServiceProvidesAdapter(AppModule module) {
      // The flag after the key is the singleton flag, true here to mirror @Singleton on
      // provideReferralService, so the graph calls get once and reuses the result; the last two
      // arguments name the module class and method behind the binding.
      super("com.jalsaza.payyourselfie.service.ReferralService", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideReferralService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ReferralService get() {
      // The provider method takes no arguments, so this adapter needs no attach or getDependencies
      // override.
      return module.provideReferralService();
    }
  }

  /**
   * Resolves the {@link DatabaseServiceFactory} binding.
   *
   * <p>See {@link AppModule#providesDatabaseServiceFactory}
   */
  public static final class ProvidesDatabaseServiceFactoryProvidesAdapter extends ProvidesBinding<DatabaseServiceFactory>
      implements Provider<DatabaseServiceFactory> {
    private final AppModule module;

    /**
     * Null until attach runs; get dereferences it, so the graph must link this adapter before
     * asking it for a value.
     */
    private Binding<Bus> bus;

    public ProvidesDatabaseServiceFactoryProvidesAdapter(AppModule module) {
      // Singleton flag is false because providesDatabaseServiceFactory has no @Singleton, so each
      // request runs get again and builds a new factory.
      super("com.jalsaza.payyourselfie.service.DatabaseServiceFactory", false, "com.jalsaza.payyourselfie.modules.AppModule", "providesDatabaseServiceFactory");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Asks the linker for the Bus binding by key; AppModule.class records who needs it, and the
      // class loader is the one used to resolve the key's type.
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the Bus edge so graph linking and validation see that this binding cannot be built
      // without it.
      getBindings.add(bus);
    }

    @Override
    public DatabaseServiceFactory get() {
      // Because the Bus binding is a singleton, every factory built here receives the same Bus
      // instance.
      return module.providesDatabaseServiceFactory(bus.get());
    }
  }

  /**
   * Resolves the {@link DatabaseService} binding.
   *
   * <p>See {@link AppModule#providesDatabaseService}
   */
  public static final class ProvidesDatabaseServiceProvidesAdapter extends ProvidesBinding<DatabaseService>
      implements Provider<DatabaseService> {
    private final AppModule module;

    private Binding<Bus> bus;

    public ProvidesDatabaseServiceProvidesAdapter(AppModule module) {
      // Singleton flag true, unlike the factory above, so all injections of DatabaseService share
      // one instance.
      super("com.jalsaza.payyourselfie.service.DatabaseService", true, "com.jalsaza.payyourselfie.modules.AppModule", "providesDatabaseService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override
    public DatabaseService get() {
      // Uses the same singleton Bus as the factory and the other services.
      return module.providesDatabaseService(bus.get());
    }
  }

  /**
   * Resolves the {@link LocationService} binding.
   *
   * <p>See {@link AppModule#provideLocationProvider}
   */
  public static final class ProvideLocationProviderProvidesAdapter extends ProvidesBinding<LocationService>
      implements Provider<LocationService> {
    private final AppModule module;

    public ProvideLocationProviderProvidesAdapter(AppModule module) {
      // Singleton, matching @Singleton on provideLocationProvider.
      super("com.jalsaza.payyourselfie.service.LocationService", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideLocationProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public LocationService get() {
      return module.provideLocationProvider();
    }
  }

  /**
   * Resolves the {@link SharedPreferences} binding.
   *
   * <p>See {@link AppModule#provideSharedPreferences}
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final AppModule module;

    public ProvideSharedPreferencesProvidesAdapter(AppModule module) {
      // Not a singleton, so get asks the Application for the preferences each time it is injected.
      super("android.content.SharedPreferences", false, "com.jalsaza.payyourselfie.modules.AppModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SharedPreferences get() {
      return module.provideSharedPreferences();
    }
  }

  /**
   * Resolves the {@link SelectedPromptPreference} binding.
   *
   * <p>See {@link AppModule#provideSelectedPromptPreference}
   */
  public static final class ProvideSelectedPromptPreferenceProvidesAdapter extends ProvidesBinding<SelectedPromptPreference>
      implements Provider<SelectedPromptPreference> {
    private final AppModule module;

    /**
     * Filled by attach with the unscoped SharedPreferences binding defined just above.
     */
    private Binding<SharedPreferences> prefs;

    public ProvideSelectedPromptPreferenceProvidesAdapter(AppModule module) {
      super("com.jalsaza.payyourselfie.preferences.SelectedPromptPreference", false, "com.jalsaza.payyourselfie.modules.AppModule", "provideSelectedPromptPreference");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The key here is the same one contributed for ProvideSharedPreferencesProvidesAdapter in
      // getBindings.
      prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
    }

    @Override
    public SelectedPromptPreference get() {
      // Each call runs the preferences provider first, then wraps the result in a new
      // SelectedPromptPreference.
      return module.provideSelectedPromptPreference(prefs.get());
    }
  }

  /**
   * Resolves the {@link AppService} binding.
   *
   * <p>See {@link AppModule#provideAppService}
   */
  public static final class ProvideAppServiceProvidesAdapter extends ProvidesBinding<AppService>
      implements Provider<AppService> {
    private final AppModule module;

    /**
     * One binding per parameter of provideAppService; the ApiService key is not contributed by
     * this module.
     */
    private Binding<ApiService> apiService;
    private Binding<DatabaseService> databaseService;
    private Binding<LocationService> locationService;
    private Binding<Bus> bus;

    public ProvideAppServiceProvidesAdapter(AppModule module) {
      // Singleton flag true, so the four dependencies below are resolved once, when AppService is
      // first requested.
      super("com.jalsaza.payyourselfie.service.AppService", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideAppService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The four requests mirror the parameters of provideAppService; ApiService must be found in
      // another module, since getBindings contributes no such key.
      apiService = (Binding<ApiService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ApiService", AppModule.class, getClass().getClassLoader());
      databaseService = (Binding<DatabaseService>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseService", AppModule.class, getClass().getClassLoader());
      locationService = (Binding<LocationService>) linker.requestBinding("com.jalsaza.payyourselfie.service.LocationService", AppModule.class, getClass().getClassLoader());
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four links are reported so the graph can check the full set before any get call.
      getBindings.add(apiService);
      getBindings.add(databaseService);
      getBindings.add(locationService);
      getBindings.add(bus);
    }

    @Override
    public AppService get() {
      // Arguments are read in parameter order: for example, the first request for AppService
      // builds DatabaseService, which first builds the Bus; LocationService then gets its own
      // singleton, and the later bus.get() returns that same Bus.
      return module.provideAppService(apiService.get(), databaseService.get(), locationService.get(), bus.get());
    }
  }

  /**
   * Resolves the {@link ApplicationLifecycleHelper} binding.
   *
   * <p>See {@link AppModule#provideApplicationLifecycleHelper}
   */
  public static final class ProvideApplicationLifecycleHelperProvidesAdapter extends ProvidesBinding<ApplicationLifecycleHelper>
      implements Provider<ApplicationLifecycleHelper> {
    private final AppModule module;

    private Binding<AppService> appService;
    private Binding<ApiService> apiService;
    private Binding<ReferralService> referralService;

    public ProvideApplicationLifecycleHelperProvidesAdapter(AppModule module) {
      // Singleton flag true, matching @Singleton on provideApplicationLifecycleHelper.
      super("com.jalsaza.payyourselfie.util.ApplicationLifecycleHelper", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideApplicationLifecycleHelper");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // AppService is itself a binding of this module, so linking this adapter also links the four
      // dependencies of ProvideAppServiceProvidesAdapter.
      appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", AppModule.class, getClass().getClassLoader());
      apiService = (Binding<ApiService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ApiService", AppModule.class, getClass().getClassLoader());
      referralService = (Binding<ReferralService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ReferralService", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appService);
      getBindings.add(apiService);
      getBindings.add(referralService);
    }

    @Override
    public ApplicationLifecycleHelper get() {
      // Getting this value may trigger construction of AppService and ReferralService if neither
      // has been built yet.
      return module.provideApplicationLifecycleHelper(appService.get(), apiService.get(), referralService.get());
    }
  }

  /**
   * Resolves the {@link CameraProvider} binding.
   *
   * <p>See {@link AppModule#provideCameraProvider}
   */
  public static final class ProvideCameraProviderProvidesAdapter extends ProvidesBinding<CameraProvider>
      implements Provider<CameraProvider> {
    private final AppModule module;

    public ProvideCameraProviderProvidesAdapter(AppModule module) {
      // Singleton flag false, so each injection point receives a new CameraProvider.
      super("com.jalsaza.payyourselfie.camera.CameraProvider", false, "com.jalsaza.payyourselfie.modules.AppModule", "provideCameraProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CameraProvider get() {
      return module.provideCameraProvider();
    }
  }

  /**
   * Resolves the {@link Bus} binding.
   *
   * <p>See {@link AppModule#provideBus}
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final AppModule module;

    public ProvideBusProvidesAdapter(AppModule module) {
      // Singleton flag true; every adapter that links the Bus key receives this one instance.
      super("com.squareup.otto.Bus", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideBus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Bus get() {
      // Calls provideBus, which returns the Bus subclass that moves posts onto the main thread.
      return module.provideBus();
    }
  }

  /**
   * Resolves the {@link BalanceService} binding.
   *
   * <p>See {@link AppModule#provideBalanceService}
   */
  public static final class ProvideBalanceServiceProvidesAdapter extends ProvidesBinding<BalanceService>
      implements Provider<BalanceService> {
    private final AppModule module;

    private Binding<Bus> bus;
    /**
     * Linking this also pulls in the AppService chain, so BalanceService cannot be built unless
     * ApiService is bound elsewhere.
     */
    private Binding<AppService> appService;

    public ProvideBalanceServiceProvidesAdapter(AppModule module) {
      super("com.jalsaza.payyourselfie.service.BalanceService", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideBalanceService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
      appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
      getBindings.add(appService);
    }

    @Override
    public BalanceService get() {
      // As a singleton, this runs once; provideBalanceService reads the current balance from
      // AppService at that moment.
      return module.provideBalanceService(bus.get(), appService.get());
    }
  }

  /**
   * Resolves the {@link MessageCountService} binding.
   *
   * <p>See {@link AppModule#provideMessageCountService}
   */
  public static final class ProvideMessageCountServiceProvidesAdapter extends ProvidesBinding<MessageCountService>
      implements Provider<MessageCountService> {
    private final AppModule module;

    /**
     * Null until attach; get needs it linked first.
     */
    private Binding<Bus> bus;

    public ProvideMessageCountServiceProvidesAdapter(AppModule module) {
      super("com.jalsaza.payyourselfie.service.MessageCountService", true, "com.jalsaza.payyourselfie.modules.AppModule", "provideMessageCountService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override
    public MessageCountService get() {
      // Receives the same singleton Bus as every other service built by this module.
      return module.provideMessageCountService(bus.get());
    }
  }
}
