/*
 * Dagger binding that creates and injects NavigationActivity. attach resolves bindings for
 * ApiService, AppService and DatabaseService plus the BaseActivity members binding.
 * getDependencies lists all four as member-injection dependencies, and injectMembers assigns the
 * three service fields and then passes the same object to the BaseActivity binding. Subclass
 * bindings such as MessageListActivity's reach this class through its members key.
 */
package com.jalsaza.payyourselfie.activities;

import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NavigationActivity$$InjectAdapter extends Binding<NavigationActivity> implements Provider<NavigationActivity>, MembersInjector<NavigationActivity> {
  private Binding<ApiService> api;
  private Binding<AppService> appService;
  private Binding<DatabaseService> databaseService;
  private Binding<BaseActivity> supertype;

  public NavigationActivity$$InjectAdapter() {
    // The "members/" key is the one subclass bindings request to have these fields filled; false
    // marks the binding as not a singleton.
    super("com.jalsaza.payyourselfie.activities.NavigationActivity", "members/com.jalsaza.payyourselfie.activities.NavigationActivity", false, NavigationActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    api = (Binding<ApiService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ApiService", NavigationActivity.class, getClass().getClassLoader());
    appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", NavigationActivity.class, getClass().getClassLoader());
    databaseService = (Binding<DatabaseService>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseService", NavigationActivity.class, getClass().getClassLoader());
    // The false lets the BaseActivity link resolve even where that class declares no injected
    // fields.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.jalsaza.payyourselfie.activities.BaseActivity", NavigationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(api);
    injectMembersBindings.add(appService);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NavigationActivity get() {
    NavigationActivity result = new NavigationActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NavigationActivity object) {
    object.api = api.get();
    object.appService = appService.get();
    object.databaseService = databaseService.get();
    // Superclass injection runs last, after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
