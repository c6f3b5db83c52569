/*
 * ButterKnife binder that finds the list and empty views by id in the given source and assigns
 * them to the activity's fields, with unbind clearing both. findRequiredView fails, quoting the
 * field description, when an id is absent, and castView checks the view's type.
 */
package com.jalsaza.payyourselfie.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (RecyclerView) finder.castView(view, R.id.list, "field 'list'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references stops the target from holding views after unbinding.
        target.list = null;
        target.empty = null;
    }
}
