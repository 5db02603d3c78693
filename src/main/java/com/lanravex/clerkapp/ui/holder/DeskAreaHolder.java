/*
 * Caches a row's count text, a nested AutoHeightGridView and an image, so an adapter can bind a
 * grid of entries inside each list row. Fields are null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;
import com.lanravex.clerkapp.widget.AutoHeightGridView;

public class DeskAreaHolder extends BaseHolder {

    public TextView mDeskNum;
    public AutoHeightGridView mDeskList;
    public ImageView mMore;

    public DeskAreaHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mDeskNum = (TextView) mRootView.findViewById(R.id.desk_num);
        // The id ends in an uppercase L, so the layout must declare exactly desk_gridviewL.
        mDeskList = (AutoHeightGridView) mRootView.findViewById(R.id.desk_gridviewL);
        mMore = (ImageView) mRootView.findViewById(R.id.more);
    }
}
