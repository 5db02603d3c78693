/*
 * Logs a clerk in and out against the server and keeps the stored user in step after a good login.
 * login shows the loading state, hashes the password and sends it. On a Response.SUCCESS reply it
 * updates and saves the stored User, resets HttpRequest, and only then tells the view. loginOut
 * sends the logout call and reports either success or an error state. Both requests are composed
 * with RxUtil.rxSchedulerHelper(Constants.DELAY) and registered with addSubscribe.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.LoginResult;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.LoginContract;
import com.lanravex.clerkapp.util.LogUtil;
import com.lanravex.clerkapp.util.MD5;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.ToastUtil;
import com.lanravex.clerkapp.config.Constants;

public class LoginPresenter extends RxPresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void login(final String mobile, String pwd) {
        view.loading();
        // Only the MD5 of the password's bytes, in the platform default charset, is sent. A null
        // pwd throws here, after view.loading() has already run.
        final String pwMd5= MD5.getMD5(pwd.getBytes());

        HttpSubscriber<LoginResult> subscriber= new HttpSubscriber<LoginResult>() {
            @Override
            protected void onError(ApiHttpException exception) {
                LogUtil.e(getClass().getSimpleName()+"->>>>>>login error>>>>> "+exception);
                view.loginError(exception);
            }

            @Override
            public void onNext(LoginResult loginResult) {
               if (loginResult.ret_code==Response.SUCCESS){
                   LogUtil.i(getClass().getSimpleName()+"->>>>>>login success>>>>> ");
                   // Only mobile, token and isLogin are changed; other fields of the object
                   // returned by getUserInfo keep their previous values when saved.
                   User oldUser = User.getUserInfo();
                   oldUser.mobile=mobile;
                   oldUser.token=loginResult.token;
                   oldUser.isLogin=true;
                   //保存用户信息到本地
                   User.saveUserInfo(oldUser);
                   //重置HttpRequest
                   HttpRequest.reSet();
                   view.loginSuccess(loginResult);
               }else {
                   onError(new ApiHttpException(loginResult.ret_msg,loginResult.ret_code));
               }
            }
        };
        HttpRequest.getInstance().
                login(mobile,pwMd5)
                .compose(RxUtil.<LoginResult>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void loginOut() {
        HttpSubscriber<Response> httpSubscriber=new HttpSubscriber<Response>() {
            @Override
            protected void onError(ApiHttpException exception) {
                // A failed logout returns the view to ERROR and shows the message; no local user
                // data is touched here.
                view.showView(Constants.ERROR);
                ToastUtil.toastS(exception.getMessage());
            }

            @Override
            public void onNext(Response response) {
                // Any reply that reaches onNext counts as a logout; its ret_code is not examined
                // here.
                view.loginOutSuccess();
            }
        };
        HttpRequest.getInstance().loginOut()
                .compose(RxUtil.<Response>rxSchedulerHelper(Constants.DELAY))
                .subscribe(httpSubscriber);

        addSubscribe(httpSubscriber);
    }
}
