/*
 * Caches the single text view of one item view so an adapter can set its label on each bind. The
 * field is null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class DeskHolder extends BaseHolder {

    public TextView mDeskNum;

    public DeskHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mDeskNum = (TextView) mRootView.findViewById(R.id.desk_num);
    }
}
