/*
 * Loads the list of shops for the home screen. getShopInfos subscribes an HttpSubscriber to
 * HttpRequest.getShopInfos, composed with RxUtil.rxSchedulerHelper(Constants.DELAY), and registers
 * it through addSubscribe. The view then receives either the whole ShopList or an
 * ApiHttpException.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.HomeContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.entity.Response;

public class HomePresenter extends RxPresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {

    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getShopInfos() {
        HttpSubscriber<ShopList> subscriber=new HttpSubscriber<ShopList>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getShopInfosError(exception);
            }

            @Override
            public void onNext(ShopList lists) {
                 // A ShopList whose ret_code is not Response.SUCCESS still counts as a failure. It
                 // is rewrapped with its ret_msg so getShopInfosError shows the server's reason.
                 if (lists.ret_code==Response.SUCCESS){
                     view.getShopInfosSuccess(lists);
                 }else {
                     onError(new ApiHttpException(lists.ret_msg,lists.ret_code));
                 }
            }
        };
        HttpRequest.getInstance().getShopInfos()
                .compose(RxUtil.<ShopList>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);

        addSubscribe(subscriber);
    }
}
