/*
 * Dagger binding that both creates MessageListActivity instances and injects fields into existing
 * ones. The linker first calls attach to resolve the AppService and DatabaseService bindings and
 * the NavigationActivity members binding. getDependencies then reports all three as
 * member-injection dependencies, and injectMembers fills this class's fields before handing the
 * object to the superclass binding.
 */
package com.jalsaza.payyourselfie.activities;

import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageListActivity$$InjectAdapter extends Binding<MessageListActivity> implements Provider<MessageListActivity>, MembersInjector<MessageListActivity> {
  private Binding<AppService> appService;
  private Binding<DatabaseService> databaseService;
  private Binding<NavigationActivity> supertype;

  public MessageListActivity$$InjectAdapter() {
    // Registers the class name as the provider key and the "members/" prefixed name as the members
    // key; the false marks the binding as not a singleton, so each get builds a new activity.
    super("com.jalsaza.payyourselfie.activities.MessageListActivity", "members/com.jalsaza.payyourselfie.activities.MessageListActivity", false, MessageListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    appService = (Binding<AppService>) linker.requestBinding("com.jalsaza.payyourselfie.service.AppService", MessageListActivity.class, getClass().getClassLoader());
    databaseService = (Binding<DatabaseService>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseService", MessageListActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key so that its own injected fields are filled;
    // the false lets this link resolve even where that class declares no injected fields.
    supertype = (Binding<NavigationActivity>) linker.requestBinding("members/com.jalsaza.payyourselfie.activities.NavigationActivity", MessageListActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appService);
    injectMembersBindings.add(databaseService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MessageListActivity get() {
    MessageListActivity result = new MessageListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MessageListActivity object) {
    // These assign MessageListActivity's own appService and databaseService fields;
    // NavigationActivity declares separate fields of the same names, which supertype fills.
    object.appService = appService.get();
    object.databaseService = databaseService.get();
    supertype.injectMembers(object);
  }

}
