/*
 * Holds a name text and a TagFlowLayout, so each row shows its values as tags that flow across
 * lines rather than in a fixed grid.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PropValueNewHolder extends BaseHolder {

    public TextView mPropName;
    public TagFlowLayout mIdFlowlayout;

    public PropValueNewHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mPropName = (TextView) mRootView.findViewById(R.id.prop_name);
        // PropHolder reads this same prop_name id, so both row layouts name their title text
        // alike.
        mIdFlowlayout = (TagFlowLayout) mRootView.findViewById(R.id.id_flowlayout);
    }
}
