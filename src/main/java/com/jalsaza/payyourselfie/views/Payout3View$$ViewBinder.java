/*
 * Assigns Payout3View's balance and payout-amount text views from the layout by id, throwing if
 * either is missing, and nulls both on unbind.
 */
package com.jalsaza.payyourselfie.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalsaza.payyourselfie.R;

public class Payout3View$$ViewBinder<T extends Payout3View> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is called balance while the id is balance_amount; the quoted name only appears in
    // the error message.
    view = finder.findRequiredView(source, R.id.balance_amount, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance_amount, "field 'balance'");
    view = finder.findRequiredView(source, R.id.payout_amount, "field 'payoutAmountTextView'");
    target.payoutAmountTextView = finder.castView(view, R.id.payout_amount, "field 'payoutAmountTextView'");
  }

  @Override
  public void unbind(T target) {
    target.balance = null;
    target.payoutAmountTextView = null;
  }
}
