/*
 * Queries an order's status for the scanner view and hands back its pay_status. checkOrderStatus
 * subscribes an HttpSubscriber to HttpRequest's checkOrderStatus observable through the scheduler
 * helper with Constants.DELAY, and registers it with addSubscribe. A reply whose ret_code is not
 * Response.SUCCESS becomes an ApiHttpException, which goes to checkOrderStatusError, the same
 * callback that receives request failures.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.ZxingContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;

public class ZxingPresenter extends RxPresenter<ZxingContract.IZxingView> implements ZxingContract.IZxingPresenter {
	public ZxingPresenter(ZxingContract.IZxingView view) {
		super(view);
	}


	@Override
	public void loadDataFromServer() {

	}

	@Override
	public void checkOrderStatus(String order_id) {
		HttpSubscriber<Response> httpSubscriber = new HttpSubscriber<Response>() {
			@Override
			protected void onError(ApiHttpException e) {
				view.checkOrderStatusError(e);
			}

			@Override
			public void onNext(Response response) {
				if (response.ret_code==Response.SUCCESS) {
					// Success here means only that the query worked; the view must read pay_status
					// itself to learn the payment state.
					view.checkOrderStatusSuccess(response.pay_status);
				} else {
					onError(new ApiHttpException(response.ret_msg, response.ret_code));
				}
			}
		};

		HttpRequest.getInstance()
				.checkOrderStatus(order_id)
				.compose(RxUtil.rxSchedulerHelper(Constants.DELAY))
				.subscribe(httpSubscriber);

		addSubscribe(httpSubscriber);
	}
}
