/*
 * Looks up the four address widgets of a Payout2View by resource id and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class Payout2View$$ViewBinder<T extends Payout2View> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the quoted field in its message;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.zipcode, "field 'zipcode'");
    target.zipcode = finder.castView(view, R.id.zipcode, "field 'zipcode'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this object's references to the views once they are no longer
    // bound.
    target.address = null;
    target.city = null;
    target.state = null;
    target.zipcode = null;
  }
}
