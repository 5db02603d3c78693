/*
 * Declares the password reset pair. The presenter can request a check code for a shop in voice or
 * note form, then reset the password with the new password and that code. Each of the three
 * requests has its own success and error callback.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface UserEditPwdContract {
    interface IUserEditPwdPresenter extends IPresenter {
        void getVoiceCheckCode(String shop_id);

        void getNoteCheckCode(String shop_id);

        void resetPwd(String new_pwd, String check_code);
    }

    interface IUserEditPwdView extends BaseView {
        void getVoiceCheckCodeSuccess();

        void getVoiceCheckCodeError(ApiHttpException e);

        void getNoteCheckCodeSuccess();

        void getNoteCheckCodeError(ApiHttpException e);

        void resetPwdSuccess();

        void resetPwdError(ApiHttpException e);
    }
}
