/*
 * Loads a user's order history for a shop, with or without a status filter, and submits refunds,
 * reporting each outcome to the attached view. Each request builds an HttpSubscriber and
 * subscribes it to the matching HttpRequest call, composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY). It then passes the subscriber to addSubscribe. A
 * reply succeeds only when its ret_code equals Response.SUCCESS; any other code is wrapped as an
 * ApiHttpException and sent down the same error callback as other failures.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.AllOrderContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;

public class AllOrderPresenter extends RxPresenter<AllOrderContract.IAllOrderView> implements AllOrderContract.IAllOrderPresenter {

    public AllOrderPresenter(AllOrderContract.IAllOrderView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getHisOrders(String shop_id, String user_id) {
       // A non-success ret_code reaches getHisOrdersError with the server's own ret_msg and code,
       // not a generic message.
       HttpSubscriber<HisOrders> subscriber=new HttpSubscriber<HisOrders>() {
           @Override
           protected void onError(ApiHttpException exception) {
                view.getHisOrdersError(exception);
           }

           @Override
           public void onNext(HisOrders lists) {
               if (lists.ret_code==Response.SUCCESS){
                    view.getHisOrdersSuccess(lists);
                }else {
                   onError(new ApiHttpException(lists.ret_msg,lists.ret_code));
               }
           }
       };
        HttpRequest.getInstance().getHisOrders(shop_id,user_id)
               .compose(RxUtil.<HisOrders>rxSchedulerHelper(Constants.DELAY))
               .subscribe(subscriber);

        // Registered only after subscribe(), so the RxPresenter base holds this in-flight request
        // together with the presenter's other subscriptions.
        addSubscribe(subscriber);
    }

    @Override
    public void getHisOrders(String shop_id, String user_id, int status) {
        // Handles replies the same way as the two-argument overload; only the status passed to
        // HttpRequest.getHisOrders differs, so a change to reply handling has to be made in both.
        HttpSubscriber<HisOrders> subscriber=new HttpSubscriber<HisOrders>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getHisOrdersError(exception);
            }

            @Override
            public void onNext(HisOrders lists) {
                if (lists.ret_code==Response.SUCCESS){
                    view.getHisOrdersSuccess(lists);
                }else {
                    onError(new ApiHttpException(lists.ret_msg,lists.ret_code));
                }
            }
        };
        HttpRequest.getInstance().getHisOrders(shop_id,user_id,status)
                .compose(RxUtil.<HisOrders>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);

        addSubscribe(subscriber);
    }

    /**
     * 退款
     *
     * @param back_amount 退款金额
     * @param memo        退款说明
     */
    @Override
    public void backOrder(String order_id, String user_id, String memo, String back_amount) {
        // back_amount reaches chargeBack as the unchanged String, and this presenter neither
        // parses nor range-checks it. A ret_code other than Response.SUCCESS is reported through
        // backOrderEror with the server's message.
        HttpSubscriber<Response> subscriber=new HttpSubscriber<Response>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.backOrderEror(exception);
            }

            @Override
            public void onNext(Response response) {
                    if (response.ret_code==Response.SUCCESS){
                        view.backOrderSuccess();
                    }else {
                        onError(new ApiHttpException(response.ret_msg,response.ret_code));
                    }
            }
        };
        HttpRequest.getInstance().chargeBack(order_id,user_id,memo,back_amount)
        .compose(RxUtil.<Response>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }

}
