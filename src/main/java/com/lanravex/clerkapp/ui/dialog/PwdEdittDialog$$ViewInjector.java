/*
 * Binds the two button text views of PwdEdittDialog's layout by id and nulls them in reset, which
 * the dialog calls from dismiss; findRequiredView fails if either id is missing.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class PwdEdittDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PwdEdittDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ddf_left, "field 'mDdfLeft'");
    target.mDdfLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ddf_right, "field 'mDdfRight'");
    target.mDdfRight = (TextView) view;
  }

  public static void reset(PwdEdittDialog target) {
    target.mDdfLeft = null;
    target.mDdfRight = null;
  }
}
