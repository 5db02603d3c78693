/*
 * Gives every activity one setup order. onCreate registers the activity with ActivityManage, then
 * init sets the layout, binds views, creates the presenter and calls initView, initData and
 * initListener in that order. onDestroy undoes this: it detaches the presenter, unbinds the views
 * and removes the activity from ActivityManage. Subclasses get clicks through processClick.
 */
package com.lanravex.clerkapp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.config.ActivityManage;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends IPresenter> extends FragmentActivity implements BaseView, View.OnClickListener {

    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.getInstance().addActivity(this);
        init();
    }

    protected void init() {
        setContentView(setLayoutId());
        // Views are bound before the presenter and the init hooks run, so initData and
        // initListener can use the injected fields.
        ButterKnife.inject(this);
        mPresenter = setPresenter();
        initView();
        initData(mPresenter);
        initListener();
    }

    protected abstract int setLayoutId();

    protected abstract P setPresenter();

    protected void initView() {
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
        startActivity(clazz, false);
    }

    /**
     * With finish true, the current activity closes after the new one is started, so back does not
     * return to it.
     */
    public void startActivity(Class<?> clazz, boolean finish) {
        startActivity(new Intent(this, clazz));
        if (finish) {
            finish();
        }
    }

    public Toast toast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    @Override
    protected void onDestroy() {
        destroy();
        super.onDestroy();
    }

    public void destroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.reset(this);
        ActivityManage.getInstance().removeActivity(this);
    }
}
