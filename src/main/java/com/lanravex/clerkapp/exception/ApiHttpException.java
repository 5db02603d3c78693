/*
 * Exception that carries a server error code with its message. Creating one with code 5555 also
 * opens the login screen and raises the application's RELOGIN flag.
 */
package com.lanravex.clerkapp.exception;

import android.content.Intent;

import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.ui.activity.LoginActivity;
import com.lanravex.clerkapp.util.LogUtil;

/**
 * 服务器请求异常
 */
public class ApiHttpException extends Exception{

    private int errorCode;

    public ApiHttpException(String detailMessage, int code) {
        super(detailMessage);
        this.errorCode = code;
        // The redirect runs in the constructor, so just building the exception with 5555 starts
        // LoginActivity, even if it is never thrown or caught.
        if(code==5555){
            Intent mIntent = new Intent();
            mIntent.setClass(DDApplication.getInstance().getContext(), LoginActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // drops the existing back stack so only the login screen remains.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DDApplication.getInstance().getContext().startActivity(mIntent);
            DDApplication.getInstance().RELOGIN=true;
            LogUtil.i("---------------登录失效");
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ApiHttpException{" +
                "errorCode=" + errorCode +
                "msg="+getMessage()+
                '}';
    }
}
