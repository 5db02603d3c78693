/*
 * Declares a presenter and view pair for checking an order's status by order number; the view gets
 * an info string on success or an ApiHttpException on failure.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface ZxingContract {
    interface IZxingPresenter extends IPresenter {
        void checkOrderStatus(String orderNum);
    }

    interface IZxingView extends BaseView {
        void checkOrderStatusSuccess(String info);

        void checkOrderStatusError(ApiHttpException e);
    }
}
