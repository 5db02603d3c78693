package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.exception.ApiHttpException;

/**
 * Contract for the ordering screen, which loads the dishes for one shop.
 */
public interface HomeOrderContract {
    interface IHomeOrderPresenter extends IPresenter {
        void getProduces(String shop_id);
    }

    interface IHomeOrderView extends BaseView {
        void getProducesSuccess(Dishes dishes);

        void getProducesError(ApiHttpException e);
    }
}
