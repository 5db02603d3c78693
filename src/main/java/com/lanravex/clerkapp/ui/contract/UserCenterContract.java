/*
 * Declares the user center screen's presenter and view: the presenter only logs out, and the view
 * hears back through loginOutSuccess or loginOutError.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface UserCenterContract {
    interface IUserCenterPresenter extends IPresenter {
        void loginOut();
    }

    interface IUserCenterView extends BaseView {
        void loginOutSuccess();

        void loginOutError(ApiHttpException e);
    }
}
