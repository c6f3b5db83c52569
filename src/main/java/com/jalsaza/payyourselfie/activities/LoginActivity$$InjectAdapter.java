/*
 * Dagger adapter that builds LoginActivity instances and fills their injected ApiService,
 * AppService and ReferralService fields. attach must run first. It asks the linker for one binding
 * per dependency key, plus the members binding of BaseActivity. getDependencies reports those
 * bindings. injectMembers reads each one through get() and then has the BaseActivity binding
 * inject the inherited members.
 */
package com.jalsaza.payyourselfie.activities;

import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.ReferralService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<ApiService> api;
  private Binding<AppService> appService;
  private Binding<ReferralService> referralService;
  private Binding<BaseActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // Registers both the provide key and the members/ key for LoginActivity. false marks the
    // binding as not a singleton, so each get() builds a new instance.
    super("com.jalsaza.payyourselfie.activities.LoginActivity", "members/com.jalsaza.payyourselfie.activities.LoginActivity", false, LoginActivity.class);
  }

  @Override public void attach(Linker linker) {
    api = (Binding<ApiService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ApiService", LoginActivity.class, getClass().getClassLoader());
    appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", LoginActivity.class, getClass().getClassLoader());
    referralService = (Binding<ReferralService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ReferralService", LoginActivity.class, getClass().getClassLoader());
    // The members/ key requests BaseActivity's field injector rather than a provider, so the
    // superclass's @Inject fields are filled by that binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.jalsaza.payyourselfie.activities.BaseActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members set because only injectMembers uses them. get() calls
    // a no-argument constructor and needs none.
    injectMembersBindings.add(api);
    injectMembersBindings.add(appService);
    injectMembersBindings.add(referralService);
    injectMembersBindings.add(supertype);
  }

  @Override public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LoginActivity object) {
    object.api = api.get();
    object.appService = appService.get();
    object.referralService = referralService.get();
    supertype.injectMembers(object);
  }

}
