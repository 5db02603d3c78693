/*
 * Drives a product-return screen that fetches one order's details, refunds a whole order or
 * returns selected dishes, and reports each result to the view. Each action subscribes an
 * HttpSubscriber to the matching HttpRequest call, composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY), and registers it with addSubscribe. A ret_code of
 * Response.SUCCESS triggers the view's success callback. Any other code becomes an
 * ApiHttpException carrying ret_msg and ret_code, sent to the matching error callback. The calls
 * share no state and nothing here orders them.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.BackPro;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.entity.Response;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.BackProductContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;

public class BackProductPresenter extends RxPresenter<BackProductContract.IBackProductView> implements BackProductContract.IBackProductPresenter {

    public BackProductPresenter(BackProductContract.IBackProductView view) {
        super(view);
    }

    @Override
    public void loadDataFromServer() {

    }

    @Override
    public void getOrderDetails(String order_id) {
        // Same request and reply handling as OrderDetailsPresenter.getOrderDetails, reporting to
        // this screen's view instead.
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
        // Refunds through HttpRequest.chargeBack. backOrderSuccess() takes no arguments, so no
        // data from the reply reaches the view.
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

    /**
     * 退菜
     *
     * @param back_amount 退款金额
     * @param memo        退款说明
     */
    @Override
    public void retreatFood(String order_id, String detail_ids, String memo, String back_amount) {
        // detail_ids is forwarded as one String, so the caller joins several dish ids before this
        // call. The BackPro content is not passed on; the view learns only success through
        // retreatFoodSuccess() or failure through retreatFoodError.
        HttpSubscriber<BackPro> subscriber=new HttpSubscriber<BackPro>() {
            @Override
            protected void onError(ApiHttpException exception) {
                view.retreatFoodError(exception);
            }

            @Override
            public void onNext(BackPro response) {
                if (response.ret_code==Response.SUCCESS){
                    view.retreatFoodSuccess();
                }else {
                    // A rejected return is sent through onError so it reaches retreatFoodError
                    // like any other failure.
                    onError(new ApiHttpException(response.ret_msg,response.ret_code));
                }
            }
        };
        HttpRequest.getInstance().retreatFood(order_id,detail_ids,memo,back_amount)
                .compose(RxUtil.<BackPro>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);
        addSubscribe(subscriber);
    }
}
