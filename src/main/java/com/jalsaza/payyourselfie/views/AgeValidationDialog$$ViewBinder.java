/*
 * Connects an AgeValidationDialog to its inflated layout. bind looks up each required view by id,
 * casts it into the dialog's field, and sends clicks on the two buttons to the dialog's handlers;
 * unbind clears the three fields.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class AgeValidationDialog$$ViewBinder<T extends AgeValidationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.older, "field 'older' and method 'onOlderClick'");
    target.older = finder.castView(view, R.id.older, "field 'older'");
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so one tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOlderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.younger, "field 'younger' and method 'onYoungerClick'");
    target.younger = finder.castView(view, R.id.younger, "field 'younger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYoungerClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.older = null;
    target.younger = null;
  }
}
