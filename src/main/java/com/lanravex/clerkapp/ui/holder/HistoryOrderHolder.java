/*
 * Holds the views of one order row for an adapter to bind. These are a container, price, time,
 * desk number and status texts, and an image. Fields stay null until initView has run against the
 * row's root view.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class HistoryOrderHolder extends BaseHolder {

    public LinearLayout mOrderDetailLl;
    public TextView mDetailsPrice;
    public TextView mDetailsTime;
    public TextView mDeskNum;
    public ImageView mOrderDetails;
    public TextView mStatus;

    public HistoryOrderHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        // A LinearLayout is expected under order_detail_ll. Any other view type there makes this
        // cast throw ClassCastException, and a missing id leaves the field null.
        mOrderDetailLl = (LinearLayout) mRootView.findViewById(R.id.order_detail_ll);
        mDetailsPrice = (TextView) mRootView.findViewById(R.id.details_price);
        mDetailsTime = (TextView) mRootView.findViewById(R.id.details_time);
        mDeskNum = (TextView) mRootView.findViewById(R.id.desk_num);
        mOrderDetails = (ImageView) mRootView.findViewById(R.id.order_details);
        mStatus = (TextView) mRootView.findViewById(R.id.status);
    }
}
