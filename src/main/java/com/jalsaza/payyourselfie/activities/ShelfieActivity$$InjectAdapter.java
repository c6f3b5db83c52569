package com.jalsaza.payyourselfie.activities;

import com.jalsaza.payyourselfie.service.DatabaseService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShelfieActivity$$InjectAdapter extends Binding<ShelfieActivity>
        implements Provider<ShelfieActivity>, MembersInjector<ShelfieActivity> {
    private Binding<Bus> bus;
    private Binding<DatabaseService> databaseService;
    private Binding<NavigationActivity> supertype;

    public ShelfieActivity$$InjectAdapter() {
        super("com.jalsaza.payyourselfie.activities.ShelfieActivity", "members/com.jalsaza.payyourselfie.activities.ShelfieActivity", false, ShelfieActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ShelfieActivity.class, getClass().getClassLoader());
        databaseService = (Binding<DatabaseService>) linker.requestBinding("com.jalsaza.payyourselfie.service.DatabaseService", ShelfieActivity.class, getClass().getClassLoader());
        supertype = (Binding<NavigationActivity>) linker.requestBinding("members/com.jalsaza.payyourselfie.activities.NavigationActivity", ShelfieActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings of the instance's immediate dependencies.
     *
     * @param getBindings the set of linked bindings.
     * @param injectMembersBindings the set of members-injected bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(databaseService);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of ShelfieActivity.  Calls the no-arg constructor of the class
     * and injects any {@link javax.inject.Inject @Inject} annotated fields.
     *
     * @return fully-injected instance
     */
    @Override
    public ShelfieActivity get() {
        ShelfieActivity result = new ShelfieActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance.
     *
     * @param object to inject
     */
    @Override
    public void injectMembers(ShelfieActivity object) {
        object.bus = bus.get();
        object.databaseService = databaseService.get();
        supertype.injectMembers(object);
    }
}
