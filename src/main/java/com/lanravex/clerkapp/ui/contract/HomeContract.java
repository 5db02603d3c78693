/*
 * Declares the home screen's presenter and view: the presenter requests the list of shops, and the
 * view receives it through getShopInfosSuccess or a failure through getShopInfosError.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;

public interface HomeContract {
    interface IHomePresenter extends IPresenter {
        void getShopInfos();
    }

    interface IHomeView extends BaseView {
        void getShopInfosSuccess(ShopList shopList);

        void getShopInfosError(ApiHttpException e);
    }
}
