/*
 * Declares the login screen's presenter and view. The presenter logs in with a user number and
 * password or logs out, and the view gets a success or error callback for each. The view also
 * exposes the entered credentials and a loading hook.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.LoginResult;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface LoginContract {

    interface ILoginPresenter extends IPresenter {
        void login(String userNumber, String passWord);

        void loginOut();
    }

    interface ILoginView extends BaseView {

        void loginSuccess(LoginResult loginResult);

        void loginError(ApiHttpException e);

        void loginOutSuccess();

        void loginOutError(ApiHttpException e);

        String getUserNumber();

        String getPassWord();

        void loading();
    }
}
