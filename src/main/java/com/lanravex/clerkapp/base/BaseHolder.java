/*
 * Inflates a row layout with the application context and tags the root with this holder so it can
 * be found again on reuse. The subclass then locates its views in initView.
 */
package com.lanravex.clerkapp.base;

import android.view.View;

import com.lanravex.clerkapp.config.DDApplication;

/**
 * ViewHolder基类
 */
public abstract class BaseHolder {
    private View mRootView;

    public BaseHolder(int layoutId) {
        mRootView = View.inflate(DDApplication.getInstance().getContext(), layoutId, null);
        mRootView.setTag(this);
        initView(mRootView);
    }

    public abstract void initView(View mRootView);

    public View getRootView() {
        return mRootView;
    }
}
