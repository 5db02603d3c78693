/*
 * Binds the views of the BalanceActivity layout to the activity's fields and later clears them
 * again. inject looks up each id in the given source through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on the target. reset sets the same nineteen
 * fields back to null. The two methods must name the same set of fields, so a view added to one
 * needs a matching line in the other.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.widget.AutoHeightGridView;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class BalanceActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is absent from the source. The description string names
   * the field, so that failure says which binding was missing. Each cast assumes the view in the
   * layout has the field's type; any other type fails with ClassCastException at that cast.
   */
  public static void inject(ButterKnife.Finder finder, final BalanceActivity target, Object source) {
    // One local is reused for every lookup, and each cast and assignment consumes it before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_start, "field 'mOrderStart'");
    target.mOrderStart = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.order_success, "field 'mOrderSuccess'");
    target.mOrderSuccess = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.percent_value, "field 'mPercentValue'");
    target.mPercentValue = (EditText) view;
    view = finder.findRequiredView(source, R.id.y_money, "field 'mYMoney'");
    target.mYMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.s_money, "field 'mSMoney'");
    target.mSMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.memo, "field 'mMemo'");
    target.mMemo = (EditText) view;
    view = finder.findRequiredView(source, R.id.cart_list, "field 'mCartList'");
    // mCartList and mDeskAreaList are cast to the app's own AutoHeightListView, and mCartType to
    // AutoHeightGridView, so the layout must declare those widget classes for these ids.
    target.mCartList = (AutoHeightListView) view;
    view = finder.findRequiredView(source, R.id.cart_type, "field 'mCartType'");
    target.mCartType = (AutoHeightGridView) view;
    view = finder.findRequiredView(source, R.id.cart_commit, "field 'mCartCommit'");
    target.mCartCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.pack_tv, "field 'mPackTv'");
    target.mPackTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.desk_num, "field 'mDeskNum'");
    target.mDeskNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.desk_llL, "field 'mDeskLll'");
    target.mDeskLll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pack_text, "field 'mPackText'");
    target.mPackText = (TextView) view;
    view = finder.findRequiredView(source, R.id.pack_text1, "field 'mPackText1'");
    target.mPackText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.desk_area_list, "field 'mDeskAreaList'");
    target.mDeskAreaList = (AutoHeightListView) view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopname'");
    target.mShopname = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = (TextView) view;
  }

  /**
   * After reset every view field of the target is null, so any later use of them throws
   * NullPointerException until inject runs again.
   */
  public static void reset(BalanceActivity target) {
    target.mBack = null;
    target.mOrderStart = null;
    target.mOrderSuccess = null;
    target.mPercentValue = null;
    target.mYMoney = null;
    target.mSMoney = null;
    target.mMemo = null;
    target.mCartList = null;
    target.mCartType = null;
    target.mCartCommit = null;
    target.mPackTv = null;
    target.mDeskNum = null;
    target.mDeskLll = null;
    target.mPackText = null;
    target.mPackText1 = null;
    target.mDeskAreaList = null;
    target.mShopname = null;
    target.mMoney = null;
    target.mOrderId = null;
  }
}
