/*
 * Binds the six view fields of the user centre fragment: inject finds each view by resource id in
 * the source, casts it to TextView or RelativeLayout and assigns it to the matching field; reset
 * sets all six back to null. Each lookup is a required view, so inject needs every one of these
 * ids in the layout.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class UserCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.lanravex.clerkapp.ui.fragment.UserCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = (TextView)view;

    view = finder.findRequiredView(source, R.id.user_position, "field 'mUserPosition'");
    target.mUserPosition = (TextView)view;

    view = finder.findRequiredView(source, R.id.login_out, "field 'mLoginOut'");
    target.mLoginOut = (TextView)view;

    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'mEditPwd'");
    target.mEditPwd = (RelativeLayout)view;

    view = finder.findRequiredView(source, R.id.about, "field 'mAbout'");
    target.mAbout = (RelativeLayout)view;

    view = finder.findRequiredView(source, R.id.perfectence, "field 'mPerfectence'");
    target.mPerfectence = (RelativeLayout)view;

  }
  /**
   * Clears every field that inject sets, so the fragment holds no views after reset.
   */
  public static void reset(com.lanravex.clerkapp.ui.fragment.UserCenterFragment target) {
    target.mUserName = null;
    target.mUserPosition = null;
    target.mLoginOut = null;
    target.mEditPwd = null;
    target.mAbout = null;
    target.mPerfectence = null;
  }
}
