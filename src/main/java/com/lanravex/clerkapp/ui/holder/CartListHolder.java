/*
 * Keeps references to a cart row's name, price and quantity texts and its two image views, so an
 * adapter can set text once per bind. The fields are null before initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class CartListHolder extends BaseHolder {

    public TextView mProductName;
    public TextView mProductPrice;
    public TextView mProductNum;
    public ImageView mAddNum;
    public ImageView mDulNum;

    public CartListHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mProductName = (TextView) mRootView.findViewById(R.id.product_name);
        mProductPrice = (TextView) mRootView.findViewById(R.id.product_price);
        mProductNum = (TextView) mRootView.findViewById(R.id.product_num);
        // No listeners are attached here, so any click handling on these two images must be set by
        // the code that binds the row.
        mAddNum = (ImageView) mRootView.findViewById(R.id.add_num);
        mDulNum = (ImageView) mRootView.findViewById(R.id.dul_num);
    }
}
