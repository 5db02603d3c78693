/*
 * Binds LoginActivity's four view fields: inject finds each required view by id in source and
 * casts it to the field's type, so a missing view or a different widget type fails at bind time;
 * reset clears them all to null.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'mLoginButton'");
    target.mLoginButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_loading, "field 'mLoginLoading'");
    target.mLoginLoading = (ProgressBar) view;
  }

  public static void reset(LoginActivity target) {
    target.mUsername = null;
    target.mPassword = null;
    target.mLoginButton = null;
    target.mLoginLoading = null;
  }
}
