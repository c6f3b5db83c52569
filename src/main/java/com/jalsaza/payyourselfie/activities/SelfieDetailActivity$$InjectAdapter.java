/*
 * Creates SelfieDetailActivity objects and fills their injected fields through Dagger's Binding
 * contract. attach must run first. It asks the Linker for the Bus, AppService, DatabaseService and
 * LocationService bindings and for BaseActivity's members binding. getDependencies reports those
 * five bindings as members-injection dependencies. get and injectMembers then copy each binding's
 * value into the activity's fields and hand the object on to the supertype binding.
 */
package com.jalsaza.payyourselfie.activities;

import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.LocationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SelfieDetailActivity$$InjectAdapter extends Binding<SelfieDetailActivity> implements Provider<SelfieDetailActivity>, MembersInjector<SelfieDetailActivity> {
  private Binding<Bus> bus;
  private Binding<AppService> appService;
  private Binding<DatabaseService> databaseService;
  private Binding<LocationService> locationService;
  private Binding<BaseActivity> supertype;

  public SelfieDetailActivity$$InjectAdapter() {
    // The first key is used to look up a provided instance and the "members/" key to inject fields
    // only. false marks the binding as not a singleton, and the class is recorded as the object
    // that needs it.
    super("com.jalsaza.payyourselfie.activities.SelfieDetailActivity", "members/com.jalsaza.payyourselfie.activities.SelfieDetailActivity", false, SelfieDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SelfieDetailActivity.class, getClass().getClassLoader());
    appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", SelfieDetailActivity.class, getClass().getClassLoader());
    databaseService = (Binding<DatabaseService>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseService", SelfieDetailActivity.class, getClass().getClassLoader());
    locationService = (Binding<LocationService>) linker.requestBinding("com.jalsaza.payyourselfie.service.LocationService", SelfieDetailActivity.class, getClass().getClassLoader());
    // Unlike the four keys above, this "members/" key asks only for BaseActivity's field
    // injection, not for an instance of it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.jalsaza.payyourselfie.activities.BaseActivity", SelfieDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into the get set, because every dependency is a
    // field rather than a constructor argument.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(appService);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(locationService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SelfieDetailActivity get() {
    // The no-argument constructor is used, so every dependency has to arrive through
    // injectMembers.
    SelfieDetailActivity result = new SelfieDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SelfieDetailActivity object) {
    object.bus = bus.get();
    object.appService = appService.get();
    object.databaseService = databaseService.get();
    object.locationService = locationService.get();
    // The supertype runs last, so BaseActivity's own injected fields are set after this class's
    // four.
    supertype.injectMembers(object);
  }

}
