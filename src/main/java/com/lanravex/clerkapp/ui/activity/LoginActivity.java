/*
 * Runs the sign-in screen: login() checks the trimmed account and password and hands them to the
 * presenter, which reports back through loading, loginSuccess and loginError, shown by toggling
 * the progress bar. On success HomeActivity is started with the result's tmp_login as its "flag"
 * extra and this screen closes. initData prefills the stored mobile number and, when
 * DDApplication's RELOGIN is set, runs the expired-session cleanup.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.LoginResult;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.contract.LoginContract;
import com.lanravex.clerkapp.ui.presenter.LoginPresenter;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.util.SystemUtil;
import com.lanravex.clerkapp.util.ToastUtil;

public class LoginActivity extends BaseActivity<LoginContract.ILoginPresenter> implements LoginContract.ILoginView {

    @InjectView(R.id.username)
    EditText mUsername;
    @InjectView(R.id.password)
    EditText mPassword;
    @InjectView(R.id.login_button)
    ImageView mLoginButton;
    @InjectView(R.id.login_loading)
    ProgressBar mLoginLoading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData(LoginContract.ILoginPresenter presenter) {
        mUsername.setText(User.getUserInfo().mobile);
        /**
         * 重置登陆过期问题
         */
        if (DDApplication.getInstance().RELOGIN) {
            // The flag is cleared first, so the cleanup, the toast and the logout request run once
            // for each expiry, not on every later visit to this screen.
            DDApplication.getInstance().RELOGIN = false;
            User.setIsLogin(false);
            ToastUtil.toastS("登陆过期,请重新登录!");
            getPresenter().loginOut();
            ShopList.clearShopinfo();
        }
    }

    @Override
    protected void initListener() {
        // The keyboard's Go action hides the keyboard and logs in; returning false leaves the
        // action unconsumed.
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    SystemUtil.hideSoftInput(mPassword);
                    login();
                }
                return false;
            }
        });
        mLoginButton.setOnClickListener(this);
    }

    private void login() {
        // The account is checked before the password, so with both empty only the account prompt
        // appears; input made only of spaces counts as empty because both getters trim.
        if (!StringUtil.isEmpty(getUserNumber())) {
            if (!StringUtil.isEmpty(getPassWord())) {
                getPresenter().login(getUserNumber(), getPassWord());
            } else {
                toast("请输入密码！");
            }
        } else {
            toast("请输入账号！");
        }
    }

    @Override
    protected void processClick(View v) {
        // ClickUtil.hasExecute() gates the whole handler, including the base processClick; when it
        // returns false the click is dropped.
        if (ClickUtil.hasExecute()) {
            super.processClick(v);
            switch (v.getId()) {
                case R.id.login_button:
                    login();
                    break;
                default:
            }
        }
    }

    @Override
    public String getUserNumber() {
        return mUsername.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return mPassword.getText().toString().trim();
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        // The progress bar is hidden before leaving, and finish() removes this screen so back from
        // the home screen does not return to login.
        updateLoading(true);
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        intent.putExtra("flag", loginResult.tmp_login);
        startActivity(intent);
        finish();
    }

    @Override
    public void loading() {
        updateLoading(false);
    }

    /**
     * 更新加载状态
     *
     * @param hide 是否隐藏
     */
    private void updateLoading(boolean hide) {
        // hide true gives GONE and false gives VISIBLE; loading() passes false to show the bar
        // while the request runs.
        mLoginLoading.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loginError(ApiHttpException e) {
        updateLoading(true);
        toast(e.getMessage());
    }

    @Override
    public void loginOutSuccess() {

    }

    @Override
    public void loginOutError(ApiHttpException e) {
        toast(e.getMessage());
    }
}
