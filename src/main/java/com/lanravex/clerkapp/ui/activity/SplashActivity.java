/*
 * Launch screen: unless it was brought to the front of an existing task, it lets the presenter's
 * changePager pick the next screen. That choice arrives as gotoLoginActivity or gotoHomeActivity,
 * and each starts its target through the base startActivity with true as the second argument.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.ui.contract.SplashContract;
import com.lanravex.clerkapp.ui.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity<SplashContract.ISplashPresenter> implements SplashContract.ISplashView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashContract.ISplashPresenter setPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void init() {
        // 被带到前台时直接关闭，不再重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // super.init() runs only in this branch, so when the screen finishes early the base
            // setup is skipped.
            super.init();
        }
    }

    @Override
    protected void initData(SplashContract.ISplashPresenter presenter) {
        presenter.changePager();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void gotoLoginActivity() {
        startActivity(LoginActivity.class, true);
    }

    @Override
    public void gotoHomeActivity() {
        startActivity(HomeActivity.class, true);
    }
}
