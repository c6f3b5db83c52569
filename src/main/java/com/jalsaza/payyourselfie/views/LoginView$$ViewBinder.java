/*
 * Binds the fourteen LoginView fields to their views and wires one click handler. bind goes
 * through the ids in order. Each uses findRequiredView, which throws if the id is absent and names
 * the field in its message, and then castView to the field's type. Only the signup label gets a
 * listener, which calls toggleSignupView. unbind sets every field back to null.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class LoginView$$ViewBinder<T extends LoginView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook'");
    target.facebook = finder.castView(view, R.id.facebook, "field 'facebook'");
    view = finder.findRequiredView(source, R.id.or, "field 'or'");
    // The or field is a plain View, so it is assigned without a cast.
    target.or = view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.birthdate, "field 'birthdate'");
    target.birthdate = finder.castView(view, R.id.birthdate, "field 'birthdate'");
    view = finder.findRequiredView(source, R.id.birthdate_label, "field 'birthdateLabel'");
    target.birthdateLabel = finder.castView(view, R.id.birthdate_label, "field 'birthdateLabel'");
    view = finder.findRequiredView(source, R.id.zipcode, "field 'zipcode'");
    target.zipcode = finder.castView(view, R.id.zipcode, "field 'zipcode'");
    view = finder.findRequiredView(source, R.id.signin_button, "field 'signIn'");
    target.signIn = finder.castView(view, R.id.signin_button, "field 'signIn'");
    // This view is both a field and a click source, so its error message names both uses.
    view = finder.findRequiredView(source, R.id.signup_label, "field 'signUp' and method 'toggleSignupView'");
    target.signUp = finder.castView(view, R.id.signup_label, "field 'signUp'");
    // Clicks pass through a debouncing listener, so a quick second tap is ignored and does not
    // flip the mode straight back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleSignupView();
      }
    });
    view = finder.findRequiredView(source, R.id.signup_desc, "field 'signUpDesc'");
    target.signUpDesc = finder.castView(view, R.id.signup_desc, "field 'signUpDesc'");
    view = finder.findRequiredView(source, R.id.password_reset, "field 'passwordReset'");
    target.passwordReset = finder.castView(view, R.id.password_reset, "field 'passwordReset'");
    view = finder.findRequiredView(source, R.id.toc, "field 'toc'");
    target.toc = finder.castView(view, R.id.toc, "field 'toc'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.title = null;
    target.facebook = null;
    target.or = null;
    target.email = null;
    target.password = null;
    target.birthdate = null;
    target.birthdateLabel = null;
    target.zipcode = null;
    target.signIn = null;
    target.signUp = null;
    target.signUpDesc = null;
    target.passwordReset = null;
    target.toc = null;
  }
}
