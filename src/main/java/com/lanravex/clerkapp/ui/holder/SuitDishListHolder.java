/*
 * Holds a row's name text, a nested AutoHeightListView, a quantity text and two images. The last
 * three use the same product_num, add_num and dul_num ids that CartListHolder reads. Fields are
 * null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class SuitDishListHolder extends BaseHolder {
    public TextView mSuitDishName;
    public AutoHeightListView mSuitPropValueGridview;
    public TextView mProductNum;
    public ImageView mAddNum;
    public ImageView mDulNum;
    
    public SuitDishListHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mSuitDishName = (TextView) mRootView.findViewById(R.id.suit_dish_name);
        // The view under this id is cast to AutoHeightListView, so the layout must hold that list
        // type here or the cast throws.
        mSuitPropValueGridview = (AutoHeightListView) mRootView.findViewById(R.id.suit_prop_value_gridview);
        mProductNum = (TextView) mRootView.findViewById(R.id.product_num);
        mAddNum = (ImageView) mRootView.findViewById(R.id.add_num);
        mDulNum = (ImageView) mRootView.findViewById(R.id.dul_num);
    }
}
