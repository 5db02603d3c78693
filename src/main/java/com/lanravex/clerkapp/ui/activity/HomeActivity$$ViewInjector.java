/*
 * Binds HomeActivity's view fields: inject looks up each required view by id in source, casts it
 * to the field's type and assigns it to target, failing with the quoted field description when a
 * view is absent; reset sets the same five fields back to null so the activity holds no views
 * afterwards.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.widget.MainViewPager;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HomeActivity target, Object source) {
    View view;
    // A missing id fails here, and the cast on the next line fails if the layout puts a different
    // widget type under this id.
    view = finder.findRequiredView(source, R.id.home_viewpager, "field 'mHomeViewpager'");
    target.mHomeViewpager = (MainViewPager) view;
    view = finder.findRequiredView(source, R.id.home_user_center, "field 'mHomeUserCenter'");
    target.mHomeUserCenter = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_history_order, "field 'mHomeHistoryOrder'");
    target.mHomeHistoryOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_order, "field 'mHomeOrder'");
    target.mHomeOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.home_bar, "field 'mHomeNavtBar'");
    target.mHomeNavtBar = (RadioGroup) view;
  }

  public static void reset(HomeActivity target) {
    target.mHomeViewpager = null;
    target.mHomeUserCenter = null;
    target.mHomeHistoryOrder = null;
    target.mHomeOrder = null;
    target.mHomeNavtBar = null;
  }
}
