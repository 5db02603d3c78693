package com.lanravex.clerkapp.ui.contract;

import com.lanravex.clerkapp.base.BaseView;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.BusinessSum;
import com.lanravex.clerkapp.exception.ApiHttpException;

/**
 * Contract for the business summary screen, which loads a report for one shop.
 */
public interface BusinessSummaryContract {
    interface IBusinessSummaryPresenter extends IPresenter {
        void getReportForm(String shop_id);
    }

    interface IBusinessSummaryView extends BaseView {
        void getReportFormSuccess(BusinessSum businessSum);

        void getReportFormError(ApiHttpException e);
    }
}
