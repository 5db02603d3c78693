/*
 * Shows the business summary for the current shop. initData sends one request for the report of
 * the shop id taken from ShopList and sets the screen title. The presenter answers through
 * getReportFormSuccess, which writes each amount and order count of the returned BusinessSum into
 * its bound TextView, or through getReportFormError, which does nothing.
 */
package com.lanravex.clerkapp.ui.activity;

import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.entity.BusinessSum;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.contract.BusinessSummaryContract;
import com.lanravex.clerkapp.ui.presenter.BusinessSummaryPresenter;

/**
 * 我的营业汇总
 */

public class BusinessSummaryActivity extends BaseActivity<BusinessSummaryContract.IBusinessSummaryPresenter> implements BusinessSummaryContract.IBusinessSummaryView {
    @InjectView(R.id.totalAmount)
    TextView totalAmount;
    @InjectView(R.id.totalOrderNum)
    TextView totalOrderNum;
    @InjectView(R.id.exceptionAmount)
    TextView exceptionAmount;
    @InjectView(R.id.exceptionOrderNum)
    TextView exceptionOrderNum;
    @InjectView(R.id.rebackAmount)
    TextView rebackAmount;
    @InjectView(R.id.rebackOrderNum)
    TextView rebackOrderNum;
    @InjectView(R.id.actualAmount)
    TextView actualAmount;
    @InjectView(R.id.actualOrderNum)
    TextView actualOrderNum;
    @InjectView(R.id.tittle)
    TextView mTtitle;
    @InjectView(R.id.percent)
    TextView percent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_business_summary;
    }

    @Override
    protected BusinessSummaryContract.IBusinessSummaryPresenter setPresenter() {
        return new BusinessSummaryPresenter(this);
    }

    @Override
    protected void initData(BusinessSummaryContract.IBusinessSummaryPresenter presenter) {
        // The string concatenation turns shop_id into the String that the presenter expects,
        // whatever the numeric type of shop_id is.
        presenter.getReportForm("" + ShopList.getShopInfo().shop_id);
        mTtitle.setText("我的营业汇总");
    }

    @Override
    protected void initListener() {

    }

    /**
     * Money values get a leading yuan sign and counts are shown bare. The text is built by string
     * concatenation, so each value appears exactly as Java prints it, with no rounding or
     * formatting.
     */
    @Override
    public void getReportFormSuccess(BusinessSum businessSum) {
        totalAmount.setText("￥" + businessSum.totalAmount);
        totalOrderNum.setText("" + businessSum.totalOrderNum);
        exceptionAmount.setText("￥" + businessSum.exceptionAmount);
        exceptionOrderNum.setText("" + businessSum.exceptionOrderNum);
        rebackAmount.setText("￥" + businessSum.rebackAmount);
        rebackOrderNum.setText("" + businessSum.rebackOrderNum);
        actualAmount.setText("￥" + businessSum.actualAmount);
        actualOrderNum.setText("" + businessSum.actualOrderNum);
        // The view bound as percent is filled with discountAmount and a currency sign, not with a
        // ratio.
        percent.setText("￥" + businessSum.discountAmount);
    }

    /**
     * On failure no message is shown, and the summary views keep the text the layout gave them.
     */
    @Override
    public void getReportFormError(ApiHttpException e) {

    }
}
