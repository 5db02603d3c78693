/*
 * Holds the child views of one product row so an adapter can bind name, price, quantity, a check
 * box and a tag flow layout without searching the view tree each time. Every field stays null
 * until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BackOrderDetailsHolder extends BaseHolder {

    public TextView mProductName;
    public TextView mProductPrice;
    public TextView mProductNum;
    public CheckBox mCheckbox;
    public LinearLayout mPackLl;
    public TagFlowLayout mPackFlowLayout;

    public BackOrderDetailsHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        // Each cast throws ClassCastException if the layout puts another view type under that id.
        // A missing id leaves the field null.
        mProductName = (TextView) mRootView.findViewById(R.id.product_name);
        mProductPrice = (TextView) mRootView.findViewById(R.id.product_price);
        mProductNum = (TextView) mRootView.findViewById(R.id.product_num);
        mCheckbox = (CheckBox) mRootView.findViewById(R.id.select_checkbox_balance);
        mPackLl = (LinearLayout) mRootView.findViewById(R.id.pack_ll);
        mPackFlowLayout = (TagFlowLayout) mRootView.findViewById(R.id.pack_flowlayout);
    }
}
