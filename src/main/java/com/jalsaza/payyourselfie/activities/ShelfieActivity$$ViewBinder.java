/*
 * Copies views from the activity's layout into its empty and grid fields. findRequiredView looks
 * up each id in source and names the quoted field if the view is absent. castView types the grid
 * as a RecyclerView. unbind sets both fields back to null.
 */
package com.jalsaza.payyourselfie.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class ShelfieActivity$$ViewBinder<T extends ShelfieActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
  }

  @Override public void unbind(T target) {
    target.empty = null;
    target.grid = null;
  }
}
