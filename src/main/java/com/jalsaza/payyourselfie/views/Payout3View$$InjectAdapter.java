/*
 * Supplies Payout3View's injected Bus field through Dagger: attach asks the linker for the Bus
 * binding, getDependencies reports it as a members-injection dependency, and injectMembers sets
 * the field from it.
 */
package com.jalsaza.payyourselfie.views;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class Payout3View$$InjectAdapter extends Binding<Payout3View> implements MembersInjector<Payout3View> {
  private Binding<Bus> bus;

  public Payout3View$$InjectAdapter() {
    // There is no provider key and the binding is not a singleton; the members key names the class
    // whose fields get injected.
    super(null, "members/com.jalsaza.payyourselfie.views.Payout3View", false, Payout3View.class);
  }

  @Override 
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", Payout3View.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override 
  public void injectMembers(Payout3View object) {
    object.bus = bus.get();
  }

}
