/*
 * Keeps the views of a product row with name, price and quantity texts, a check box and a tag flow
 * layout, ready for an adapter to bind. It reads the same ids and types as BackOrderDetailsHolder,
 * so one row layout fits both.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BalanceCartListHolder extends BaseHolder {

    public TextView mProductName;
    public TextView mProductPrice;
    public TextView mProductNum;
    public CheckBox mCheckbox;
    public LinearLayout mPackLl;
    public TagFlowLayout mPackFlowLayout;

    public BalanceCartListHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mProductName = (TextView) mRootView.findViewById(R.id.product_name);
        mProductPrice = (TextView) mRootView.findViewById(R.id.product_price);
        mProductNum = (TextView) mRootView.findViewById(R.id.product_num);
        // This id is the one BackOrderDetailsHolder also reads. The view under it must be a
        // CheckBox or the cast fails.
        mCheckbox = (CheckBox) mRootView.findViewById(R.id.select_checkbox_balance);
        mPackLl = (LinearLayout) mRootView.findViewById(R.id.pack_ll);
        mPackFlowLayout = (TagFlowLayout) mRootView.findViewById(R.id.pack_flowlayout);
    }
}
