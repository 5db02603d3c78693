/*
 * Caches a row's name, price and count texts so an adapter can set them on each bind without
 * searching the tree. They stay null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class DishListHolder extends BaseHolder {

    public TextView mDishName;
    public TextView mDishPrice;
    public TextView mProNum;

    public DishListHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mDishName = (TextView) mRootView.findViewById(R.id.dish_name);
        mDishPrice = (TextView) mRootView.findViewById(R.id.dish_price);
        // DishItemHolder reads this same pro_num id, so both row layouts use it for their count
        // text.
        mProNum = (TextView) mRootView.findViewById(R.id.pro_num);
    }
}
