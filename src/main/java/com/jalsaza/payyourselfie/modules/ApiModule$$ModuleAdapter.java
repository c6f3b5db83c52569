/*
 * Registers ApiModule's ApiService binding with Dagger's object graph and names the three classes
 * whose members this module can inject. getBindings adds one binding under the ApiService key.
 * That binding's get calls the module's providesApiService, so every request reaches the single
 * instance the module holds.
 */
package com.jalsaza.payyourselfie.modules;

import com.jalsaza.payyourselfie.service.ApiService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  private static final String[] INJECTS = { "members/com.jalsaza.payyourselfie.activities.LoginActivity", "members/com.jalsaza.payyourselfie.service.SyncService", "members/com.jalsaza.payyourselfie.activities.PayoutActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    // The trailing flags match the module annotation: it does not override, it is not complete,
    // and it is marked as a library.
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ApiModule module) {
    map.contributeProvidesBinding("com.jalsaza.payyourselfie.service.ApiService", new ProvidesApiServiceProvidesAdapter(module));
  }

  /**
   * Provides a two-step construction helper for a ApiService instance, allowing for
   * recursive dependency graphs to be instantiated.
   */
  public static final class ProvidesApiServiceProvidesAdapter extends ProvidesBinding<ApiService> implements Provider<ApiService> {
    private final ApiModule module;

    public ProvidesApiServiceProvidesAdapter(ApiModule module) {
      // The true argument marks the binding as a singleton, and setLibrary(true) keeps it from
      // being reported as unused.
      super("com.jalsaza.payyourselfie.service.ApiService", true, "com.jalsaza.payyourselfie.modules.ApiModule", "providesApiService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ApiService get() {
      return module.providesApiService();
    }
  }
}
