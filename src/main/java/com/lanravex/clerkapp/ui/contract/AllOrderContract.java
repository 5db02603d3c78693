/*
 * Declares the presenter and view pair for the order history screen. The presenter loads a shop's
 * order history for a user, optionally filtered by status, and can back a whole order. The view
 * receives each outcome through its own success or error callback.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface AllOrderContract {
    interface IAllOrderPresenter extends IPresenter {
        void getHisOrders(String shop_id, String user_id);

        /**
         * Same as the two-argument form, but also passes status to filter the history.
         */
        void getHisOrders(String shop_id, String user_id, int status);
        /**
         * Sends a back request for a whole order with a memo and an amount given as a String,
         * answered by backOrderSuccess or backOrderEror.
         */
        void backOrder(String order_id, String user_id, String memo, String back_amount);
    }

    interface IAllOrderView extends BaseView {
        void getHisOrdersSuccess(HisOrders hisOrders);

        void getHisOrdersError(ApiHttpException e);

        void backOrderSuccess();

        void backOrderEror(ApiHttpException e);
    }
}
