/*
 * Binds the five TextViews of BackProductDialog by resource id when ButterKnife.inject runs, and
 * nulls them again when ButterKnife.reset runs. ButterKnife finds this class by its name.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class BackProductDialog$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source and puts the quoted field description
   * in the message. A layout missing any of these views therefore fails at inject time instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.dialog.BackProductDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ddf_left, "field 'mDdfLeft'");
    target.mDdfLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ddf_right, "field 'mDdfRight'");
    target.mDdfRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reason_one, "field 'mReasonOne'");
    target.mReasonOne = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reason_two, "field 'mReasonTwo'");
    target.mReasonTwo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reason_three, "field 'mReasonThree'");
    target.mReasonThree = (android.widget.TextView) view;
  }

  /**
   * Nulls every bound field so the dialog no longer holds its views; BackProductDialog.dismiss
   * reaches this through ButterKnife.reset.
   */
  public static void reset(com.lanravex.clerkapp.ui.dialog.BackProductDialog target) {
    target.mDdfLeft = null;
    target.mDdfRight = null;
    target.mReasonOne = null;
    target.mReasonTwo = null;
    target.mReasonThree = null;
  }
}
