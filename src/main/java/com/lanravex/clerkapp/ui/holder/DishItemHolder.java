/*
 * Holds the two text views of an item row, a type name and a count, so an adapter can fill them
 * per position.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class DishItemHolder extends BaseHolder {

    public TextView mDishTypeName;
    public TextView mProNum;

    public DishItemHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        // Both lookups return null rather than throw if the layout lacks the id.
        mDishTypeName = (TextView) mRootView.findViewById(R.id.dish_type_name);
        mProNum = (TextView) mRootView.findViewById(R.id.pro_num);
    }
}
