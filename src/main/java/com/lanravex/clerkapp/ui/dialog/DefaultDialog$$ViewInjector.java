/*
 * Binds DefaultDialog's two button views and its title view by resource id for ButterKnife.inject,
 * and nulls them again for ButterKnife.reset.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class DefaultDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.dialog.DefaultDialog target, Object source) {
    View view;
    // Each findRequiredView throws when its id is absent from source, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.ddf_left, "field 'mDdfLeft'");
    target.mDdfLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ddf_right, "field 'mDdfRight'");
    target.mDdfRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tittle, "field 'mTittle'");
    target.mTittle = (android.widget.TextView) view;
  }

  public static void reset(com.lanravex.clerkapp.ui.dialog.DefaultDialog target) {
    target.mDdfLeft = null;
    target.mDdfRight = null;
    target.mTittle = null;
  }
}
