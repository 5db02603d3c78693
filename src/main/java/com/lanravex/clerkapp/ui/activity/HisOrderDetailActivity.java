/*
 * Shows one historical order and the actions allowed on it. initData reads the order's id and
 * status values from the launching Intent, decides which action views to show, installs an empty
 * product adapter and requests the details. getOrderDetailsSuccess fills the header, return rows,
 * packing fee, prices and product list. It also keeps the order and its send_addr for later
 * clicks. processClick routes the back, add and pay views to a reason dialog, HomeActivity or
 * ZxingActivity. onResume finishes the screen when the shared DDApplication.BACK flag has been set
 * elsewhere.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.adapter.OrderDetailsAdapter;
import com.lanravex.clerkapp.ui.contract.OrderDetailContract;
import com.lanravex.clerkapp.ui.dialog.BackProductDialog;
import com.lanravex.clerkapp.ui.presenter.OrderDetailsPresenter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.DoubleUtils;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class HisOrderDetailActivity extends BaseActivity<OrderDetailContract.IOrderDetailPresenter> implements OrderDetailContract.IOrderDetailView {
    @InjectView(R.id.tittle)
    TextView mTittle;
    @InjectView(R.id.desk_num)
    TextView mDeskNum;
    @InjectView(R.id.order_num)
    TextView mOrderNum;
    @InjectView(R.id.order_time)
    TextView mOrderTime;
    @InjectView(R.id.order_person)
    TextView mOrderPerson;
    @InjectView(R.id.pay_type)
    TextView mPayType;
    @InjectView(R.id.order_detail_list)
    AutoHeightListView mOrderDetailList;
    @InjectView(R.id.canwei_num)
    TextView mCanweiNum;
    @InjectView(R.id.canwei_price)
    TextView mCanweiPrice;
    @InjectView(R.id.order_price)
    TextView mOrderPrice;
    @InjectView(R.id.order_final_price)
    TextView mOrderFinalPrice;
    @InjectView(R.id.add_order)
    LinearLayout mAddOrder;
    @InjectView(R.id.back_order)
    LinearLayout mBackOrder;
    @InjectView(R.id.edit_order)
    LinearLayout mEditOrder;
    @InjectView(R.id.back_flag)
    ImageView mBackFlag;
    @InjectView(R.id.back_reason_ll)
    LinearLayout BackReasonLl;
    @InjectView(R.id.back_reason)
    TextView BackReason;
    @InjectView(R.id.back_money_ll)
    LinearLayout BackMoneyLl;
    @InjectView(R.id.back_money)
    TextView BackMoney;
    @InjectView(R.id.extra_money_ll)
    LinearLayout ExtraMoneyLl;
    @InjectView(R.id.extra_money)
    TextView ExtraMoney;
    @InjectView(R.id.memo)
    TextView mMemo;

    @InjectView(R.id.pack_pr_ll)
    LinearLayout mPackPrLl;
    @InjectView(R.id.pack_pr)
    TextView mPackPr;

    @InjectView(R.id.order_zhifu)
    TextView mOrderZhifu;

    /**
     * A fresh dialog is created each time the back action is clicked.
     */
    private BackProductDialog mDialog;
    /**
     * The order stays null until the details arrive, and rightClick checks for that. A return
     * chosen before loading finishes therefore starts nothing.
     */
    private OrderDetails mOrder;
    /**
     * This value is copied into DDApplication.DESK_NUM when the add action is used. It is still
     * null if the details have not loaded.
     */
    private String send_addr;

    /**
     * These values come from Intent extras in initData and are forwarded to the next screens. Any
     * extra that is missing stays null.
     */
    private String order_id;
    private String pay_type_id;
    private String pay_status;
    private String pay_url;
    private String total_price;
    private String pay_code;


    private OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Set to true only when the status extra is "-1".
     */
    private boolean backOrder;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailContract.IOrderDetailPresenter setPresenter() {
        return new OrderDetailsPresenter(this);

    }

    /**
     * The flag is cleared before finishing, so it closes only the first screen that resumes after
     * it was set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(DDApplication.BACK){
            DDApplication.BACK = false;
            finish();
        }
    }

    /**
     * The left button does nothing. The right button passes the chosen reason code r, together
     * with the whole loaded order, to BackProductActivity.
     */
    private void showBackDialog() {
        mDialog = new BackProductDialog(this);
        mDialog.setButtonClickListener(new BackProductDialog.ButtonClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick(int r) {
                if (mOrder != null) {
                    Intent intent = new Intent(getBaseContext(), BackProductActivity.class);
                    Bundle mBundle = new Bundle();
                    // The order goes into the Bundle as a Serializable under the key "products".
                    mBundle.putSerializable("products", mOrder);
                    intent.putExtras(mBundle);
                    intent.putExtra("reason", r);
                    startActivity(intent);
                }
            }
        });
        mDialog.show();
    }

    /**
     * Visibility rules, for example: status "-1" shows the return badge and hides edit, leaving
     * the other actions as the layout set them. Status "30" with pay_code "1" hides edit and pay.
     * Status "30" with any other pay_code hides pay and add and shows back. Any other status with
     * pay_code "1" hides add and back, and shows pay unless pay_status is "1". Otherwise add and
     * back are shown and pay is hidden.
     */
    @Override
    protected void initData(OrderDetailContract.IOrderDetailPresenter presenter) {
        mTittle.setText("订单明细");
        order_id = getIntent().getStringExtra("order_id");
        pay_type_id = getIntent().getStringExtra("pay_type_id");
        String status = getIntent().getStringExtra("status");
        pay_status = getIntent().getStringExtra("pay_status");
        pay_url = getIntent().getStringExtra("pay_url");
        total_price = getIntent().getStringExtra("total_price");
        pay_code = getIntent().getStringExtra("pay_code");

        // The adapter starts with null data. getOrderDetailsSuccess fills it later with
        // setDataAndRefresh.
        orderDetailsAdapter = new OrderDetailsAdapter(null, status, pay_code);
        if ("-1".equals(status)) {
            backOrder = true;
            mEditOrder.setVisibility(View.GONE);
            mBackFlag.setVisibility(View.VISIBLE);
        } else {
            backOrder = false;
            mEditOrder.setVisibility(View.VISIBLE);
            mBackFlag.setVisibility(View.GONE);
            if ("30".equals(status)) {
                if ("1".equals(pay_code)) {
                    mEditOrder.setVisibility(View.GONE);
                    mOrderZhifu.setVisibility(View.GONE);
                } else {
                    mOrderZhifu.setVisibility(View.GONE);
                    mAddOrder.setVisibility(View.GONE);
                    mBackOrder.setVisibility(View.VISIBLE);
                }
            } else {
                if ("1".equals(pay_code)) {
                    mAddOrder.setVisibility(View.GONE);
                    mBackOrder.setVisibility(View.GONE);

                    if (!"1".equals(pay_status)) {
                        mOrderZhifu.setVisibility(View.VISIBLE);
                    } else {
                        mOrderZhifu.setVisibility(View.GONE);
                    }
                } else {
                    mAddOrder.setVisibility(View.VISIBLE);
                    mBackOrder.setVisibility(View.VISIBLE);
                    mOrderZhifu.setVisibility(View.GONE);
                }
            }
        }
        mOrderDetailList.setAdapter(orderDetailsAdapter);
        // The request is sent only after the adapter is attached, so the success callback always
        // has a list to refresh.
        presenter.getOrderDetails(order_id);
    }

    /**
     * Only the add, back and pay views send clicks here, because initListener registers this
     * activity on those three.
     */
    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.back_order:
                showBackDialog();
                break;
            case R.id.add_order:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("parent_id", order_id);
                // String concatenation turns a missing pay_type_id into the text "null" rather
                // than a null extra.
                intent.putExtra("pay_type_id", "" + pay_type_id);
                DDApplication.DESK_NUM = send_addr;
                startActivity(intent);
                break;
            case R.id.order_zhifu:
                Intent zhifu = new Intent(this, ZxingActivity.class);
                zhifu.putExtra("pay_url", pay_url);
                zhifu.putExtra("total_price", total_price);
                zhifu.putExtra("order_id","" + order_id);
                zhifu.putExtra("pay_status", "" + pay_status);
                startActivity(zhifu);
                break;
        }
    }

    /**
     * Shows a bottom-anchored popup and dims the window to alpha 0.5. The dismiss listener
     * restores alpha 1 however the popup closes. Both popup buttons only dismiss it.
     */
    private void openPopup() {
        LayoutInflater inflater = getLayoutInflater();// 取得LayoutInfalter对象。
        View popupWindowView = inflater.inflate(R.layout.back_order_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true); // popWindow的大小。
        popupWindow.setAnimationStyle(R.style.Animation);// 设置动画。
        View rootView = inflater.inflate(R.layout.fragment_user_center, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置。
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Returning false leaves touch events unconsumed, so they still reach the popup's own
        // views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView mBackOrder = (TextView) popupWindowView.findViewById(R.id.back_order);
        TextView mCancel = (TextView) popupWindowView.findViewById(R.id.cancel);
        mBackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }


    @Override
    protected void initListener() {
        mAddOrder.setOnClickListener(this);
        mBackOrder.setOnClickListener(this);
        mOrderZhifu.setOnClickListener(this);
    }

    /**
     * If back_memo is empty, the reason, refund and remaining rows are all hidden together.
     * Otherwise they are all filled.
     */
    @Override
    public void getOrderDetailsSuccess(OrderDetails orderDetails) {
        mOrder = orderDetails;
        send_addr = orderDetails.send_addr;
        mDeskNum.setText("" + orderDetails.send_addr);
        mOrderNum.setText("" + orderDetails.id);
        mOrderTime.setText("" + orderDetails.ordertime);
        if(StringUtil.isEmpty(orderDetails.back_memo)){
            BackReasonLl.setVisibility(View.GONE);
            BackMoneyLl.setVisibility(View.GONE);
            ExtraMoneyLl.setVisibility(View.GONE);
        } else {
            BackReasonLl.setVisibility(View.VISIBLE);
            BackMoneyLl.setVisibility(View.VISIBLE);
            ExtraMoneyLl.setVisibility(View.VISIBLE);
            BackMoney.setText("￥"+ DoubleUtils.formatMoney(orderDetails.back_amount));
            // The remaining amount is total_price minus back_amount, for example 58 minus 20 gives
            // 38, and it is formatted with formatMoney.
            double extro = ArithUtils.sub(Double.valueOf(orderDetails.total_price),orderDetails.back_amount);
            ExtraMoney.setText("￥"+ DoubleUtils.formatMoney(extro));
            BackReason.setText(orderDetails.back_memo);
        }
        mMemo.setText(orderDetails.memo);
        // The order line shows the pre-discount amount, rebuilt as total_price plus
        // all_discount_amount. For example, 45 and 5 give "订单￥" with 50 formatted, followed by
        // "-优惠￥" with 5 formatted.
        double price = ArithUtils.add(Double.valueOf(orderDetails.total_price),Double.valueOf(orderDetails.all_discount_amount));
        // getPackPrice is computed twice. The displayed fee is printed as a raw double, without
        // formatMoney.
        if(getPackPrice(orderDetails)> 0){
            mPackPrLl.setVisibility(View.VISIBLE);
            mPackPr.setText("￥"+getPackPrice(orderDetails));
        } else {
            mPackPrLl.setVisibility(View.GONE);
        }
        mOrderPrice.setText("订单￥" + DoubleUtils.formatMoney(price) + "-优惠￥" + DoubleUtils.formatMoney(Double.valueOf(orderDetails.all_discount_amount)));
        mOrderFinalPrice.setText("￥" + DoubleUtils.formatMoney(Double.valueOf(orderDetails.total_price)));
        orderDetailsAdapter.setDataAndRefresh(orderDetails.products);
    }

    @Override
    public void getOrderDetailsError(ApiHttpException e) {
        toast(e.getMessage());
    }

    /**
     * The screen finishes first, and then a "his_order" event is posted so other listeners can
     * react to the return.
     */
    @Override
    public void backOrderSuccess() {
        toast("退单成功");
        finish();
        EventHelper.post("his_order");
    }

    @Override
    public void backOrderEror(ApiHttpException e) {

    }


    /**
     * Sets the alpha of the whole activity window, where 0 is transparent and 1 is opaque.
     * openPopup uses it to dim the screen behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Adds box_price times box_number times package_number for every product that has a non-empty
     * package_name, using ArithUtils. For example, 1.5 × 2 × 3 gives 9. Products without a package
     * add nothing, so an order with no packaged items returns 0.
     */
    public double getPackPrice(OrderDetails orderDetails) {
        double totalPackPr = 0;
        for (OrderDetails.ProductsBean item : orderDetails.products) {
            if(!StringUtil.isEmpty(item.package_name)){
                totalPackPr = ArithUtils.add(totalPackPr, ArithUtils.mul(ArithUtils.mul(item.box_price,item.box_number),item.package_number));
            }
        }
        return totalPackPr;
    }
}
