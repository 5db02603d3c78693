/*
 * Sends the log-out request and reports the outcome to the user-center view. loginOut subscribes
 * an HttpSubscriber to HttpRequest's loginOut observable through the scheduler helper with
 * Constants.DELAY, and tracks it with addSubscribe. A reply whose ret_code is not Response.SUCCESS
 * is turned into an ApiHttpException and sent down the same onError path as a failed request.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.UserCenterContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.ToastUtil;
import com.lanravex.clerkapp.config.Constants;

/**
 * * UserCenterActivity 的 Presenter
 */
public class UserCenterPresenter extends RxPresenter<UserCenterContract.IUserCenterView>
		implements UserCenterContract.IUserCenterPresenter {

	public UserCenterPresenter(UserCenterContract.IUserCenterView view) {
		super(view);
	}

	@Override
	public void loadDataFromServer() {

	}

	@Override
	public void loginOut() {
		HttpSubscriber<Response> httpSubscriber = new HttpSubscriber<Response>(){
			@Override
			protected void onError(ApiHttpException e) {
				// On failure the view is told to show ERROR before the error message is toasted;
				// success goes straight to loginOutSuccess.
				view.showView(Constants.ERROR);
				ToastUtil.toastS(e.getMessage());
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==Response.SUCCESS){
					view.loginOutSuccess();
				}else {
					// A refusal from the server is wrapped with ret_msg and ret_code, so the toast
					// shows the server's message.
					onError(new ApiHttpException(response.ret_msg,response.ret_code));
				}
			}
		};

		HttpRequest.getInstance().loginOut()
				.compose(RxUtil.rxSchedulerHelper(Constants.DELAY))
				.subscribe(httpSubscriber);
		addSubscribe(httpSubscriber);
	}
}
