/*
 * Loads a shop's dishes for the ordering screen. getProduces puts the view into Constants.LOADING,
 * subscribes an HttpSubscriber to HttpRequest.getProducs composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY), and registers it with addSubscribe. A good reply
 * reaches getProducesSuccess, while failures only raise a toast.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.HomeOrderContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.util.ToastUtil;
import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.entity.Response;

public class HomeOrderPresenter extends RxPresenter<HomeOrderContract.IHomeOrderView> implements HomeOrderContract.IHomeOrderPresenter {

    public HomeOrderPresenter(HomeOrderContract.IHomeOrderView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getProduces(String shop_id) {
        // showView(LOADING) is called both before the request and on success; on error nothing
        // changes the view, only a toast is shown.
        view.showView(Constants.LOADING);
           HttpSubscriber<Dishes> httpSubscriber=new HttpSubscriber<Dishes>() {
               @Override
               protected void onError(ApiHttpException exception) {
                   ToastUtil.toastS(exception.getMessage());
               }

               @Override
               public void onNext(Dishes dishes) {
                   // 5555: login expired
                   if (dishes.ret_code == 5555) {
                       // Code 5555 is tested before the generic non-success case, so it gets this
                       // fixed message instead of the server's ret_msg; both branches end in the
                       // same toast.
                       onError(new ApiHttpException("登录过期，请重新登录！", dishes.ret_code));
                   } else if (dishes.ret_code != Response.SUCCESS) {
                       onError(new ApiHttpException(dishes.ret_msg, dishes.ret_code));
                   } else {
                       view.showView(Constants.LOADING);
                       // Only this branch hands the Dishes reply to the view; with any non-success
                       // ret_code the view never receives data.
                       view.getProducesSuccess(dishes);
                   }
               }
           };
        HttpRequest.getInstance().getProducs(shop_id)
                .compose(RxUtil.<Dishes>rxSchedulerHelper(Constants.DELAY))
                .subscribe(httpSubscriber);

        addSubscribe(httpSubscriber);
    }
}
