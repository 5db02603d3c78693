package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;

/**
 * Screen contract for returning dishes: loads one order's details, then refunds the whole order or
 * retreats food from it.
 */
public interface BackProductContract {
    interface IBackProductPresenter extends IPresenter {
        void getOrderDetails(String orderNum);

        void backOrder(String type, String money, String openId, String orderNum);

        /**
         * Takes the same arguments as backOrder and reports back through retreatFoodSuccess or
         * retreatFoodError instead.
         */
        void retreatFood(String type, String money, String openId, String orderNum);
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
