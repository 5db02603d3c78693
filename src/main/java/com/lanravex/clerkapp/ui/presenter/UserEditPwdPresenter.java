/*
 * Runs the three requests of the change-password screen: getNoteCheckCode, getVoiceCheckCode and
 * resetPwd with the check code. Each method builds its own HttpSubscriber and subscribes it to the
 * matching HttpRequest observable through the scheduler helper with Constants.DELAY. Each then
 * registers that subscriber with addSubscribe. All three follow one rule: a ret_code equal to
 * Response.SUCCESS calls the view's success callback. Any other code is wrapped in an
 * ApiHttpException and routed to the same error callback that receives request failures. The view
 * therefore handles both kinds of failure in one place.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.UserEditPwdContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;

/**
 * * UserEditPwd页面 的 Presenter
 */
public class UserEditPwdPresenter extends RxPresenter<UserEditPwdContract.IUserEditPwdView>
		implements UserEditPwdContract.IUserEditPwdPresenter {

	public UserEditPwdPresenter(UserEditPwdContract.IUserEditPwdView view) {
		super(view);
	}

	@Override
	public void loadDataFromServer() {

	}

	@Override
	public void getNoteCheckCode(String shop_id) {
		HttpSubscriber<Response> httpSubscriber = new HttpSubscriber<Response>() {
			@Override
			protected void onError(ApiHttpException e) {
				view.getNoteCheckCodeError(e);
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==Response.SUCCESS) {
					view.getNoteCheckCodeSuccess();
				} else {
					// A non-success reply carries ret_msg as its message, so the view gets the
					// server's text in the same exception type as a network failure.
					onError(new ApiHttpException(response.ret_msg, response.ret_code));
				}
			}
		};

		HttpRequest.getInstance().getNoteCheckCode(shop_id)
				.compose(RxUtil.rxSchedulerHelper(Constants.DELAY))
				.subscribe(httpSubscriber);
		addSubscribe(httpSubscriber);
	}

	@Override
	public void getVoiceCheckCode(String shop_id) {
		HttpSubscriber<Response> httpSubscriber = new HttpSubscriber<Response>() {
			@Override
			protected void onError(ApiHttpException e) {
				view.getVoiceCheckCodeError(e);
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==Response.SUCCESS) {
					view.getVoiceCheckCodeSuccess();
				} else {
					onError(new ApiHttpException(response.ret_msg, response.ret_code));
				}
			}
		};

		HttpRequest.getInstance().getVoiceCheckCode(shop_id)
				.compose(RxUtil.rxSchedulerHelper(Constants.DELAY))
				.subscribe(httpSubscriber);
		addSubscribe(httpSubscriber);
	}

	/**
	 * Sends the new password together with the check code from the earlier request; unlike the two
	 * code requests, it takes no shop_id.
	 */
	@Override
	public void resetPwd(String new_pwd, String check_code) {
		HttpSubscriber<Response> httpSubscriber = new HttpSubscriber<Response>() {
			@Override
			protected void onError(ApiHttpException e) {
				view.resetPwdError(e);
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==Response.SUCCESS) {
					view.resetPwdSuccess();
				} else {
					onError(new ApiHttpException(response.ret_msg, response.ret_code));
				}
			}
		};

		HttpRequest.getInstance().resetPwd(new_pwd, check_code)
				.compose(RxUtil.rxSchedulerHelper(Constants.DELAY))
				.subscribe(httpSubscriber);
		addSubscribe(httpSubscriber);
	}
}
