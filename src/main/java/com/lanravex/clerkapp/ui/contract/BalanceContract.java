/*
 * Declares the presenter and view pair for the checkout screen. The presenter fetches take-away
 * products, payment options, tables and shop details for a shop id, and submits orders. Every
 * request has a success callback carrying the parsed entity and an error callback carrying an
 * ApiHttpException.
 */
package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.entity.OrderSuccess;
import com.lanravex.clerkapp.entity.PackPro;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.entity.ShopDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;

import java.util.Map;

public interface BalanceContract {
    interface IBalancePresenter extends IPresenter {
        void getProductOfTakeAway(String shop_id, String product_ids);

        /**
         * orderInfo is a free-form map, so nothing in this interface checks its keys or value
         * types; the result arrives through orderSuccess or orderError.
         */
        void order(Map<String, Object> orderInfo);

        void getPayInfos(String shop_id);

        void getTables(String shop_id);

        void getShopDetails(String shop_id);
    }

    interface IBalanceView extends BaseView {
        void getProductOfTakeAwaySuccess(PackPro packPro);

        void getProductOfTakeAwayError(ApiHttpException e);

        void orderSuccess(OrderSuccess orderSuccess);

        void orderError(ApiHttpException e);

        void getPayInfosSuccess(PayInfo payInfo);

        void getPayInfosError(ApiHttpException e);

        void getTablesSuccess(DeskTables deskTables);

        void getTablesError(ApiHttpException e);

        void getShopDetailsSuccess(ShopDetails shopDetails);

        void getShopDetailsError(ApiHttpException e);
    }
}
