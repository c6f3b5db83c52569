/*
 * Binds Payout1View's four MaterialEditText fields (first name, last name, email and email
 * confirmation) to their ids. Each lookup throws if the view is missing, and each cast is checked
 * against the field type. unbind sets all four fields back to null.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class Payout1View$$ViewBinder<T extends Payout1View> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text appears only in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.email_confirm, "field 'emailConfirm'");
    target.emailConfirm = finder.castView(view, R.id.email_confirm, "field 'emailConfirm'");
  }

  @Override public void unbind(T target) {
    target.firstName = null;
    target.lastName = null;
    target.email = null;
    target.emailConfirm = null;
  }
}
