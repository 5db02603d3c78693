/*
 * Binds the three TextView fields of OrderSuccessActivity by id, failing if a view is missing;
 * reset nulls them so the activity keeps no view references.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class OrderSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OrderSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopname'");
    target.mShopname = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = (TextView) view;
  }

  public static void reset(OrderSuccessActivity target) {
    target.mShopname = null;
    target.mMoney = null;
    target.mOrderId = null;
  }
}
