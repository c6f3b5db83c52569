/*
 * Wires the help screen's contact, terms and privacy views to their HelpActivity handlers through
 * ButterKnife's finder. bind looks up each view by id and attaches a debouncing click listener
 * that calls the matching method on the target. No view is stored in a field of the target.
 */
package com.jalsaza.payyourselfie.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the handler in that error.
    view = (View) finder.findRequiredView(source, R.id.contact, "method 'onContactSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactSupport();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.terms, "method 'onTermsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.privacy, "method 'onPrivacyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
  }

  /**
   * bind assigns no fields on the target, so there are no references to clear here.
   */
  @Override public void unbind(T target) {
  }
}
