/*
 * Base for pager fragments that waits to set up until the page is visible and has a view.
 * onCreateView only inflates. init binds views, creates the presenter and runs the hooks, and
 * lazyInit runs it once per view whether visibility arrives before or after the view exists.
 * onDestroyView tears that setup down and clears isInit, so a recreated view is set up again.
 */
package com.lanravex.clerkapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements BaseView, View.OnClickListener {

    protected Activity mActivity;
    protected View mRootView;
    private P mPresenter;
    private boolean isInit;

    @Override
    public void onAttach(Activity activity) {
        // The Activity form forwards to onAttach(Context), so mActivity is set on either attach
        // path; startActivity depends on it.
        onAttach((Context) activity);
        super.onAttach(activity);
    }

    public void onAttach(Context context) {
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        if (getUserVisibleHint()) {
            lazyInit();
        }
        return mRootView;
    }

    /**
     * 页面第一次可见时才初始化
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, while mRootView is still null; that
        // case is left to onCreateView, which checks getUserVisibleHint itself.
        if (isVisibleToUser && mRootView != null) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!isInit) {
            isInit = true;
            init();
        }
    }

    protected void init() {
        ButterKnife.inject(this, mRootView);
        mPresenter = setPresenter();
        initView(mRootView);
        initData(mPresenter);
        initListener();
    }

    protected abstract int setLayoutId();

    protected abstract P setPresenter();

    protected void initView(View rootView) {
    }

    protected abstract void initData(P presenter);

    protected abstract void initListener();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    protected void processClick(View v) {
    }

    @Override
    public void showView(int state) {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    @Override
    public void onDestroyView() {
        // destroy runs only if init ran, so a page never shown has no presenter to detach or views
        // to reset.
        if (isInit) {
            isInit = false;
            destroy();
        }
        mRootView = null;
        super.onDestroyView();
    }

    protected void destroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.reset(this);
    }
}
