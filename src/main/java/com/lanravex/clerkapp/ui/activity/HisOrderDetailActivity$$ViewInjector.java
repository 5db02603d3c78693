/*
 * Connects the twenty-five views of the order detail layout to the fields of a
 * HisOrderDetailActivity. inject finds each required id in source through the finder, casts the
 * view to the field's type and stores it. reset sets the same fields back to null. Most fields are
 * TextViews. The rest are a custom list widget, three clickable LinearLayout action areas, one
 * ImageView badge, and the LinearLayout rows that the activity shows or hides around their text.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class HisOrderDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent. Each cast
   * throws ClassCastException if the view found has a different type.
   */
  public static void inject(ButterKnife.Finder finder, final HisOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tittle, "field 'mTittle'");
    target.mTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.desk_num, "field 'mDeskNum'");
    target.mDeskNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'mOrderNum'");
    target.mOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_person, "field 'mOrderPerson'");
    target.mOrderPerson = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_type, "field 'mPayType'");
    target.mPayType = (TextView) view;
    // The product list is bound to the AutoHeightListView type, so the layout must declare that
    // widget under this id.
    view = finder.findRequiredView(source, R.id.order_detail_list, "field 'mOrderDetailList'");
    target.mOrderDetailList = (AutoHeightListView) view;
    view = finder.findRequiredView(source, R.id.canwei_num, "field 'mCanweiNum'");
    target.mCanweiNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.canwei_price, "field 'mCanweiPrice'");
    target.mCanweiPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
    target.mOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_final_price, "field 'mOrderFinalPrice'");
    target.mOrderFinalPrice = (TextView) view;
    // The add, back and edit actions are bound as LinearLayouts, not buttons. The activity
    // registers click listeners on them and toggles their visibility.
    view = finder.findRequiredView(source, R.id.add_order, "field 'mAddOrder'");
    target.mAddOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back_order, "field 'mBackOrder'");
    target.mBackOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_order, "field 'mEditOrder'");
    target.mEditOrder = (LinearLayout) view;
    // The ImageView is the badge that the activity shows for returned orders.
    view = finder.findRequiredView(source, R.id.back_flag, "field 'mBackFlag'");
    target.mBackFlag = (ImageView) view;
    // Each *_ll container is bound next to the TextView inside it. The activity hides or shows the
    // container as a whole, so the text never appears without its row.
    view = finder.findRequiredView(source, R.id.back_reason_ll, "field 'BackReasonLl'");
    target.BackReasonLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back_reason, "field 'BackReason'");
    target.BackReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_money_ll, "field 'BackMoneyLl'");
    target.BackMoneyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.back_money, "field 'BackMoney'");
    target.BackMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.extra_money_ll, "field 'ExtraMoneyLl'");
    target.ExtraMoneyLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.extra_money, "field 'ExtraMoney'");
    target.ExtraMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.memo, "field 'mMemo'");
    target.mMemo = (TextView) view;
    view = finder.findRequiredView(source, R.id.pack_pr_ll, "field 'mPackPrLl'");
    target.mPackPrLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pack_pr, "field 'mPackPr'");
    target.mPackPr = (TextView) view;
    // The payment entry is a TextView that the activity also uses as a click target.
    view = finder.findRequiredView(source, R.id.order_zhifu, "field 'mOrderZhifu'");
    target.mOrderZhifu = (TextView) view;
  }

  /**
   * Nulls all twenty-five fields so the activity no longer references the unbound views.
   */
  public static void reset(HisOrderDetailActivity target) {
    target.mTittle = null;
    target.mDeskNum = null;
    target.mOrderNum = null;
    target.mOrderTime = null;
    target.mOrderPerson = null;
    target.mPayType = null;
    target.mOrderDetailList = null;
    target.mCanweiNum = null;
    target.mCanweiPrice = null;
    target.mOrderPrice = null;
    target.mOrderFinalPrice = null;
    target.mAddOrder = null;
    target.mBackOrder = null;
    target.mEditOrder = null;
    target.mBackFlag = null;
    target.BackReasonLl = null;
    target.BackReason = null;
    target.BackMoneyLl = null;
    target.BackMoney = null;
    target.ExtraMoneyLl = null;
    target.ExtraMoney = null;
    target.mMemo = null;
    target.mPackPrLl = null;
    target.mPackPr = null;
    target.mOrderZhifu = null;
  }
}
