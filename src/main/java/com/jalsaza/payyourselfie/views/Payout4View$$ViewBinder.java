/*
 * Finds the button container in a Payout4View's layout and assigns it to the list field, throwing
 * if it is absent, and clears the field on unbind.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class Payout4View$$ViewBinder<T extends Payout4View> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_container, "field 'list'");
    target.list = finder.castView(view, R.id.button_container, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
  }
}
