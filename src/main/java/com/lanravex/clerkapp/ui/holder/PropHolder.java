/*
 * Caches a row's name text and a nested AutoHeightGridView, so each row carries its own grid of
 * values, bound through that grid's own adapter.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.lanravex.clerkapp.widget.AutoHeightGridView;

public class PropHolder extends BaseHolder {

    public TextView mPropName;
    public AutoHeightGridView mPropValueListview;

    public PropHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mPropName = (TextView) mRootView.findViewById(R.id.prop_name);
        // The cast requires an AutoHeightGridView under prop_value_listview.
        mPropValueListview = (AutoHeightGridView) mRootView.findViewById(R.id.prop_value_listview);
    }
}
