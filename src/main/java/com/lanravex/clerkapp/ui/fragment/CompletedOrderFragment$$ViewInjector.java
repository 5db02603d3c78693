/*
 * Connects CompletedOrderFragment to its two views and disconnects them again. inject finds the
 * list view and the swipe-refresh layout by id in the source, casts each one and writes it into
 * the target's field. reset sets both fields back to null.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class CompletedOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.fragment.CompletedOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.his_order_listview, "field 'mHisOrderList'");
    target.mHisOrderList = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_srl, "field 'mRefreshSrl'");
    target.mRefreshSrl = (SwipeRefreshLayout) view;
  }

  public static void reset(com.lanravex.clerkapp.ui.fragment.CompletedOrderFragment target) {
    target.mHisOrderList = null;
    target.mRefreshSrl = null;
  }
}
