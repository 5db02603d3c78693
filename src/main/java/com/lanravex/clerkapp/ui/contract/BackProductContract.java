/*
 * Declares the presenter and view pair for returning items from an order. The presenter loads an
 * order's details, backs the whole order, or returns chosen lines through retreatFood. Each
 * request is answered on the view by its own success or error callback.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface BackProductContract {
    interface IBackProductPresenter extends IPresenter {
        void getOrderDetails(String order_id);

        /**
         * Whole-order counterpart of retreatFood; its outcome arrives through backOrderSuccess or
         * backOrderEror.
         */
        void backOrder(String order_id, String user_id, String memo, String back_amount);

        /**
         * Returns the given order lines and reports back through retreatFoodSuccess or
         * retreatFoodError.
         */
        void retreatFood(String order_id, String detail_ids, String memo, String back_amount);
    }

    interface IBackProductView extends BaseView {
        void retreatFoodSuccess();

        void retreatFoodError(ApiHttpException e);

        void getOrderDetailsSuccess(OrderDetails orderDetails);

        void getOrderDetailsError(ApiHttpException e);

        void backOrderSuccess();

        void backOrderEror(ApiHttpException e);

    }
}
