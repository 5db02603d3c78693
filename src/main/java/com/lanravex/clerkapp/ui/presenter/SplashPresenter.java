/*
 * Waits a fixed splash delay, then sends the view to the home screen or the login screen.
 * changePager starts an Rx timer of Constants.SPLASH_TIME milliseconds, run through the shared
 * scheduler helper. On its single tick, the subscriber checks the stored user's login state and
 * mobile number. The subscriber is registered with addSubscribe, like every request in the other
 * presenters.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.other.SimpSubscriber;
import com.lanravex.clerkapp.ui.contract.SplashContract;
import com.lanravex.clerkapp.util.LogUtil;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.config.Constants;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * * SplashActivity  的 Presenter
 */
public class SplashPresenter extends RxPresenter<SplashContract.ISplashView>
        implements SplashContract.ISplashPresenter {

	public SplashPresenter(SplashContract.ISplashView view) {
		super(view);
	}


	@Override
	public void loadDataFromServer() {

	}

	@Override
	public void changePager() {
		LogUtil.i( "------------------------>>bossAPP Splash<<------------------------" );

		//延迟两秒，判断Pager
		SimpSubscriber<Long> subscriber = new SimpSubscriber<Long>(){
			@Override
			public void onNext(Long aLong) {
				User userInfo = User.getUserInfo();
				// Home needs both the logged-in flag and a non-empty mobile on the stored user, so
				// a login with an empty mobile still goes to the login page.
				if ( User.isLogin() && !StringUtil.isEmpty( userInfo.mobile ) ) {
					LogUtil.i( "<<<<<<<<<<<跳转至主页>>>>>>>>>>>>>" );
					view.gotoHomeActivity();
				} else {
					LogUtil.i( "<<<<<<<<<<<跳转至登录页面>>>>>>>>>>>>>" );
					view.gotoLoginActivity();
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError( e );
				LogUtil.e( e.getMessage() );
			}
		};

		// The timer emits one value after the delay; onNext ignores that value and uses it only as
		// the trigger.
		Observable
				.timer( Constants.SPLASH_TIME, TimeUnit.MILLISECONDS )
				.compose( RxUtil.rxSchedulerHelper() )
				.subscribe( subscriber );

		addSubscribe( subscriber );
	}

}
