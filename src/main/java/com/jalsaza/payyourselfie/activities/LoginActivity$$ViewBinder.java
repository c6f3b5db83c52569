/*
 * Connects LoginActivity's email, password, birthdate and zipcode fields, and its four click
 * handlers, to views found in the given source. LoginActivity binds against its LoginView, so
 * these ids must exist inside that view. Each lookup fails if the id is missing. unbind clears the
 * four view fields but leaves the listeners attached to the views.
 */
package com.jalsaza.payyourselfie.activities;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.email, "field 'email'");
    // castView converts the found view to the field's declared type, and the description names the
    // field in any error.
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.birthdate, "field 'birthdate'");
    target.birthdate = finder.castView(view, R.id.birthdate, "field 'birthdate'");
    view = (View) finder.findRequiredView(source, R.id.zipcode, "field 'zipcode'");
    target.zipcode = finder.castView(view, R.id.zipcode, "field 'zipcode'");
    view = (View) finder.findRequiredView(source, R.id.password_reset, "method 'onPasswordResetClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPasswordResetClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.facebook, "method 'onFacebookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toc, "method 'onTermsOfServiceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTermsOfServiceClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.signin_button, "method 'onSigninClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSigninClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.email = null;
    target.password = null;
    target.birthdate = null;
    target.zipcode = null;
  }
}
