/*
 * Connects SelfieDetailActivity's view fields and click handlers to the views of whatever source
 * it is given. For each id, bind asks the Finder for the view, which fails with the given
 * description if the view is absent. It casts the view to the field's type and, for clickable
 * views, installs a DebouncingOnClickListener that calls the matching handler on target. unbind
 * nulls the same fourteen fields so the activity stops referring to its views, while the listeners
 * stay attached to the views themselves.
 */
package com.jalsaza.payyourselfie.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaza.payyourselfie.R;

public class SelfieDetailActivity$$ViewBinder<T extends SelfieDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is used only in the error message when R.id.toolbar is missing from
    // source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // container is declared as a plain View, so it is stored without a cast.
    target.container = view;
    view = finder.findRequiredView(source, R.id.selfie, "field 'selfie'");
    target.selfie = finder.castView(view, R.id.selfie, "field 'selfie'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.retake, "field 'retake' and method 'onRetakeClicked'");
    target.retake = finder.castView(view, R.id.retake, "field 'retake'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not run onRetakeClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can reach it later, when the click happens.
        target.onRetakeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClicked'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.done, "field 'doneButton' and method 'onDoneClicked'");
    target.doneButton = finder.castView(view, R.id.done, "field 'doneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.keep, "field 'keepButton' and method 'onKeepClicked'");
    target.keepButton = finder.castView(view, R.id.keep, "field 'keepButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sharing_encouragement, "field 'sharingEncouragementView'");
    target.sharingEncouragementView = finder.castView(view, R.id.sharing_encouragement, "field 'sharingEncouragementView'");
    view = finder.findRequiredView(source, R.id.sharing_close, "field 'sharingCloseButton' and method 'onSharingCloseClicked'");
    target.sharingCloseButton = finder.castView(view, R.id.sharing_close, "field 'sharingCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharingCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.sharing_help, "field 'sharingHelpButton' and method 'onSharingHelpClicked'");
    target.sharingHelpButton = finder.castView(view, R.id.sharing_help, "field 'sharingHelpButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharingHelpClicked();
      }
    });
    // The share button and the encouragement text both lead to onShareClick.
    view = finder.findRequiredView(source, R.id.share, "field 'shareButton' and method 'onShareClick'");
    target.shareButton = finder.castView(view, R.id.share, "field 'shareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // This view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sharing_encouragement_text, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared. The views keep their listeners, which still point at
    // target.
    target.toolbar = null;
    target.balance = null;
    target.container = null;
    target.selfie = null;
    target.title = null;
    target.description = null;
    target.retake = null;
    target.delete = null;
    target.doneButton = null;
    target.keepButton = null;
    target.sharingEncouragementView = null;
    target.sharingCloseButton = null;
    target.sharingHelpButton = null;
    target.shareButton = null;
  }
}
