/*
 * Caches a row's name text and a nested AutoHeightListView, so each row lists its own sub-items
 * under one title. Fields are null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class SuitDishHolder extends BaseHolder {
    public TextView mSuitDishName;
    public AutoHeightListView mSuitListview;

    public SuitDishHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mSuitDishName = (TextView) mRootView.findViewById(R.id.suit_item_name);
        // These ids start with suit_item, unlike the suit_dish ids that SuitDishListHolder reads.
        mSuitListview = (AutoHeightListView) mRootView.findViewById(R.id.suit_item_listview);
    }
}
