/*
 * Binds BackedOrderFragment's list view and swipe-refresh container from the inflated layout by
 * id. Each view is required, and each is cast to the field's type.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class BackedOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.fragment.BackedOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.his_order_listview, "field 'mHisOrderList'");
    target.mHisOrderList = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_srl, "field 'mRefreshSrl'");
    target.mRefreshSrl = (SwipeRefreshLayout) view;
  }

  /**
   * Nulling both fields drops the fragment's hold on views from a torn-down layout. inject must
   * run again before either field is used.
   */
  public static void reset(com.lanravex.clerkapp.ui.fragment.BackedOrderFragment target) {
    target.mHisOrderList = null;
    target.mRefreshSrl = null;
  }
}
