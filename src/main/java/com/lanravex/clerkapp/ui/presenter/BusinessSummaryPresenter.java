/*
 * Fetches a shop's business report and passes it to the view. getReportForm subscribes an
 * HttpSubscriber to HttpRequest.getReportForm, composed with
 * RxUtil.rxSchedulerHelper(Constants.DELAY), and registers it through addSubscribe. A ret_code of
 * Response.SUCCESS sends the whole BusinessSum to getReportFormSuccess; any other code becomes an
 * ApiHttpException for getReportFormError.
 */
package com.lanravex.clerkapp.ui.presenter;

import com.lanravex.clerkapp.base.RxPresenter;
import com.lanravex.clerkapp.entity.BusinessSum;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.other.HttpSubscriber;
import com.lanravex.clerkapp.ui.contract.BusinessSummaryContract;
import com.lanravex.clerkapp.util.RxUtil;
import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.entity.Response;

public class BusinessSummaryPresenter extends RxPresenter<BusinessSummaryContract.IBusinessSummaryView>
        implements BusinessSummaryContract.IBusinessSummaryPresenter {

    public BusinessSummaryPresenter(BusinessSummaryContract.IBusinessSummaryView view) {
        super(view);
    }

    @Override
    public void getReportForm(String shop_id) {
         HttpSubscriber<BusinessSum> subscriber=new HttpSubscriber<BusinessSum>() {
             @Override
             protected void onError(ApiHttpException exception) {
                   view.getReportFormError(exception);
             }

             @Override
             public void onNext(BusinessSum businessSum) {
                   if (businessSum.ret_code==Response.SUCCESS){
                       view.getReportFormSuccess(businessSum);
                   }else {
                       // Routing through onError means a server-side rejection reaches
                       // getReportFormError carrying the server's ret_msg and ret_code instead of
                       // being dropped.
                       onError(new ApiHttpException(businessSum.ret_msg,businessSum.ret_code));
                   }
             }
         };
        HttpRequest.getInstance().getReportForm(shop_id)
                .compose(RxUtil.<BusinessSum>rxSchedulerHelper(Constants.DELAY))
                .subscribe(subscriber);

        addSubscribe(subscriber);
    }

    @Override
    public void loadDataFromServer() {

    }
}
