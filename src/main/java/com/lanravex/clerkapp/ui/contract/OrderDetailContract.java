/*
 * Declares the presenter and view pair for a single order's detail screen. The presenter loads the
 * order by id and can back it with a memo and an amount. Each of these requests is answered by its
 * own success or error callback on the view.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface OrderDetailContract {
    interface IOrderDetailPresenter extends IPresenter {
        void getOrderDetails(String order_id);

        void backOrder(String order_id, String user_id, String memo, String back_amount);
    }

    interface IOrderDetailView extends BaseView {
        void getOrderDetailsSuccess(OrderDetails orderDetails);

        void getOrderDetailsError(ApiHttpException e);

        void backOrderSuccess();

        void backOrderEror(ApiHttpException e);
    }
}
