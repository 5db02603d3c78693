/*
 * Shows one order's details and lets the clerk refund it. getOrderDetails and backOrder each
 * subscribe an HttpSubscriber to an HttpRequest call composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY), then register it via addSubscribe. A reply succeeds
 * only when ret_code equals Response.SUCCESS. Otherwise its ret_msg and ret_code become an
 * ApiHttpException sent to the view's error callback. The two calls are independent, and a refund
 * does not by itself refresh the shown details.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.OrderDetailContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;

public class OrderDetailsPresenter extends RxPresenter<OrderDetailContract.IOrderDetailView> implements OrderDetailContract.IOrderDetailPresenter {

    public OrderDetailsPresenter(OrderDetailContract.IOrderDetailView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getOrderDetails(String order_id) {
        // The whole OrderDetails reply goes to getOrderDetailsSuccess, and the view picks out what
        // it displays.
        HttpSubscriber<OrderDetails> subscriber=new HttpSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.getOrderDetailsError(exception);
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                if (orderDetails.ret_code==Response.SUCCESS){
                    view.getOrderDetailsSuccess(orderDetails);
                }else {
                    onError(new ApiHttpException(orderDetails.ret_msg,orderDetails.ret_code));
                }
            }
        };
        HttpRequest.getInstance().getOrderDetail(order_id).
        compose(RxUtil.<OrderDetails>rxSchedulerHelper(Constants.DELAY))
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
        // No refund data reaches the view, since backOrderSuccess() takes no arguments; to show
        // the new order state the caller can request getOrderDetails again.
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
