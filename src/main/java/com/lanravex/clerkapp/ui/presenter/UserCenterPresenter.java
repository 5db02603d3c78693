package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.UserCenterContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.ToastUtil;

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
				// On failure the view is told to show state 1 before the error message is toasted;
				// success goes straight to loginOutSuccess.
				view.showView(1);
				ToastUtil.toastS(e.getMessage());
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==0){
					view.loginOutSuccess();
				}else {
					onError(new ApiHttpException(response.ret_msg,response.ret_code));
				}
			}
		};

		// The argument 200 goes to RxUtil.rxSchedulerHelper; this presenter only passes it
		// through.
		HttpRequest.getInstance().loginOut()
				.compose(RxUtil.rxSchedulerHelper(200))
				.subscribe(httpSubscriber);
		addSubscribe(httpSubscriber);
	}
}
