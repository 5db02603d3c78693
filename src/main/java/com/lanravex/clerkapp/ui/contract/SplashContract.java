/*
 * Declares the splash screen pair: the presenter exposes changePager, and the view offers two
 * navigation targets, login or home.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;

public interface SplashContract {
    interface ISplashPresenter extends IPresenter{
        void changePager();
    }
    interface ISplashView extends BaseView{
        void gotoLoginActivity();
        void gotoHomeActivity();
    }
}
