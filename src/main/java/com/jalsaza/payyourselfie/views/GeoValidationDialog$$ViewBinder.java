/*
 * Binds GeoValidationDialog's views. The two state panels are stored as plain Views without a cast
 * and content as a TextView. The acknowledge view gets no field, only a click listener that calls
 * onAcknowledgeClick. unbind clears the three fields.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class GeoValidationDialog$$ViewBinder<T extends GeoValidationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the dialog's layout.
    view = finder.findRequiredView(source, R.id.validating, "field 'validating'");
    target.validating = view;
    view = finder.findRequiredView(source, R.id.validation_failed, "field 'validationFailed'");
    target.validationFailed = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.acknowledge, "method 'onAcknowledgeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAcknowledgeClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.validating = null;
    target.validationFailed = null;
    target.content = null;
  }
}
