/*
 * Binds CharityButton's single TextView field to the view with id button, so a missing view
 * throws, and clears the field on unbind.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class CharityButton$$ViewBinder<T extends CharityButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.button = null;
  }
}
