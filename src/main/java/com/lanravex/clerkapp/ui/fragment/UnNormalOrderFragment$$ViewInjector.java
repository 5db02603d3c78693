/*
 * Binds and clears the two view fields of the order fragment: inject looks up the list view and
 * the swipe-refresh layout by resource id in the given source, casts them and assigns them to the
 * target, and reset sets both fields back to null.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class UnNormalOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.lanravex.clerkapp.ui.fragment.UnNormalOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.his_order_listview, "field 'mHisOrderList'");
    target.mHisOrderList = (ListView)view;

    view = finder.findRequiredView(source, R.id.refresh_srl, "field 'mRefreshSrl'");
    target.mRefreshSrl = (SwipeRefreshLayout)view;
  }
  public static void reset(com.lanravex.clerkapp.ui.fragment.UnNormalOrderFragment target) {
    target.mHisOrderList = null;
    target.mRefreshSrl = null;
  }
}
