/*
 * Assigns a ReferralView's title text and image views from its layout by id, throwing if either is
 * missing, and sets both fields back to null on unbind.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class ReferralView$$ViewBinder<T extends ReferralView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so a missing title is reported before the image is looked up.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.image = null;
  }
}
