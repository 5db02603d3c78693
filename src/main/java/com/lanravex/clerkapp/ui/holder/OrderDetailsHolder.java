/*
 * Caches a line item's name, price and quantity texts plus one extra flag text, so an adapter can
 * fill all four per row. Fields are null before initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class OrderDetailsHolder extends BaseHolder {

    public TextView mProductName;
    public TextView mProductPrice;
    public TextView mProductNum;
    public TextView mBackFlag;
    public OrderDetailsHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mProductName = (TextView) mRootView.findViewById(R.id.product_name);
        mProductPrice = (TextView) mRootView.findViewById(R.id.product_price);
        mProductNum = (TextView) mRootView.findViewById(R.id.product_num);
        // Unlike the other product rows here, this row has no check box or add and subtract
        // images, only this extra text.
        mBackFlag = (TextView) mRootView.findViewById(R.id.back_flag);
    }
}
