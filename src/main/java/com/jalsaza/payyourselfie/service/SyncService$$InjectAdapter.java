package com.jalsaza.payyourselfie.service;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SyncService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.</li>
 * <li>Retrieving the direct dependencies of the {@link com.jalsaza.payyourselfie.service.SyncService SyncService} class.</li>
 * <li>Being a valid dependency of any class whose direct dependencies include a {@code SyncService}.</li>
 * </ul>
 */
public final class SyncService$$InjectAdapter extends Binding<SyncService> implements Provider<SyncService>, MembersInjector<SyncService> {
  private Binding<Bus> bus;
  private Binding<DatabaseServiceFactory> databaseServiceFactory;
  private Binding<ApiService> apiService;

  public SyncService$$InjectAdapter() {
    // These are the keys for providing a SyncService and for injecting its members. False means
    // the binding is not a singleton.
    super("com.jalsaza.payyourselfie.service.SyncService", "members/com.jalsaza.payyourselfie.service.SyncService", false, SyncService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The keys must match the fully qualified type names of the bound classes. attach must run
    // before get or injectMembers, or the bindings are null.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SyncService.class, getClass().getClassLoader());
    databaseServiceFactory = (Binding<DatabaseServiceFactory>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseServiceFactory", SyncService.class, getClass().getClassLoader());
    apiService = (Binding<ApiService>) linker.requestBinding("com.jalsaza.payyourselfie.service.ApiService", SyncService.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies. None come from the constructor, which takes no
    // arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(databaseServiceFactory);
    injectMembersBindings.add(apiService);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override
  public SyncService get() {
    // The instance is built with the no-argument constructor and then has its fields filled in.
    SyncService result = new SyncService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<SyncService>}.
   */
  @Override
  public void injectMembers(SyncService object) {
    // These fields are package-private so this class, in the same package, can assign them.
    object.bus = bus.get();
    object.databaseServiceFactory = databaseServiceFactory.get();
    object.apiService = apiService.get();
  }
}
