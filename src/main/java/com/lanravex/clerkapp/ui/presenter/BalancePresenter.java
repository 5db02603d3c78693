/*
 * Backs a checkout screen. It loads a shop's payment options, tables, details and take-away
 * product data, submits an order, and sends each result to the view. Every method builds an
 * HttpSubscriber and subscribes it to the HttpRequest call, composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY). It then registers the subscriber through
 * addSubscribe. A reply whose ret_code equals Response.SUCCESS is handed whole to the view's
 * success callback. Any other code is wrapped with its ret_msg into an ApiHttpException and sent
 * to the matching error callback. The lookups do not depend on each other, and the presenter keeps
 * no state between calls.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.entity.OrderSuccess;
import com.lanravex.clerkapp.entity.PackPro;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.entity.ShopDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.BalanceContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.entity.Response;

import java.util.Map;

public class BalancePresenter extends RxPresenter<BalanceContract.IBalanceView> implements BalanceContract.IBalancePresenter {

    public BalancePresenter(BalanceContract.IBalanceView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getPayInfos(String shop_id) {
       // getPayInfosSuccess receives the whole PayInfo reply, and the view reads the entries out
       // of it itself.
       HttpSubscriber<PayInfo> subscriber=new HttpSubscriber<PayInfo>() {
           @Override
           protected void onError(ApiHttpException exception) {
               view.getPayInfosError(exception);
           }

           @Override
           public void onNext(PayInfo lists) {
              if (lists.ret_code==Response.SUCCESS){
                  view.getPayInfosSuccess(lists);
              }else {
                  // Wrapping ret_msg with ret_code lets getPayInfosError show the server's own
                  // reason and code instead of a generic failure.
                  onError(new ApiHttpException(lists.ret_msg,lists.ret_code));
              }
           }
       };
        HttpRequest.getInstance().getPayInfos(shop_id)
                .compose(RxUtil.<PayInfo>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void order(Map<String, Object> orderInfo) {
        // orderInfo is passed to HttpRequest.order as given; the caller builds its keys and values
        // and they are not checked here. On success the whole OrderSuccess reply goes to
        // orderSuccess, so the view can use what the server returned for the new order.
        HttpSubscriber<OrderSuccess> subscriber=new HttpSubscriber<OrderSuccess>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.orderError(exception);
            }

            @Override
            public void onNext(OrderSuccess response) {
                if (response.ret_code==Response.SUCCESS){
                    view.orderSuccess(response);
                }else {
                    onError(new ApiHttpException(response.ret_msg,response.ret_code));
                }
            }
        };
        // Each call starts an independent request with its own subscriber.
        HttpRequest.getInstance().order(orderInfo)
                .compose(RxUtil.<OrderSuccess>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void getTables(String shop_id) {
        // Reports the table list whole via getTablesSuccess, or via getTablesError with the
        // server's message when ret_code is not Response.SUCCESS.
        HttpSubscriber<DeskTables> subscriber=new HttpSubscriber<DeskTables>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getTablesError(exception);
            }

            @Override
            public void onNext(DeskTables lists) {
                 if (lists.ret_code==Response.SUCCESS){
                     view.getTablesSuccess(lists);
                 }else {
                     onError(new ApiHttpException(lists.ret_msg,lists.ret_code));
                 }
            }
        };
        HttpRequest.getInstance().getTables(shop_id)
                .compose(RxUtil.<DeskTables>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void getProductOfTakeAway(String shop_id, String product_ids) {
        // product_ids travels to getProductOfTakeAway as one String, so the caller decides how
        // several ids are joined. On success the PackPro reply reaches the view unchanged.
        HttpSubscriber<PackPro> subscriber=new HttpSubscriber<PackPro>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getProductOfTakeAwayError(exception);
            }

            @Override
            public void onNext(PackPro packPro) {
                if (packPro.ret_code==Response.SUCCESS){
                    view.getProductOfTakeAwaySuccess(packPro);
                }else {
                    onError(new ApiHttpException(packPro.ret_msg,packPro.ret_code));
                }
            }
        };
        HttpRequest.getInstance().getProductOfTakeAway(shop_id,product_ids)
                .compose(RxUtil.<PackPro>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

    @Override
    public void getShopDetails(String shop_id) {
        // Follows the same success and error split; each reply produces getShopDetailsSuccess or
        // getShopDetailsError.
        HttpSubscriber<ShopDetails> subscriber=new HttpSubscriber<ShopDetails>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getShopDetailsError(exception);
            }

            @Override
            public void onNext(ShopDetails shopDetails) {
                if (shopDetails.ret_code==Response.SUCCESS){
                    view.getShopDetailsSuccess(shopDetails);
                }else {
                    onError(new ApiHttpException(shopDetails.ret_msg,shopDetails.ret_code));
                }
            }
        };
        HttpRequest.getInstance().getShopDetails(shop_id)
                .compose(RxUtil.<ShopDetails>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);

    }
}
