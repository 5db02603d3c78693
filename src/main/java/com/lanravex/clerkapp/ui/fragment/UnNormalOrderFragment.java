/*
 * Shows a pull-to-refresh list of past orders for the current shop and user, loaded through the
 * presenter with the shop id, the user's mobile and the value 2. A load is started from initData,
 * from the swipe listener after a two-second delay, and from a "his_order" event on the event bus,
 * which backOrderSuccess itself posts. The getHisOrders callbacks fill the adapter and stop the
 * spinner. Adapter callbacks either open the order detail screen directly or open a bottom popup:
 * one with a pay button when pay_code is "1", otherwise one that offers a return through
 * BackProductDialog and BackProductActivity. Each popup dims the whole window to half opacity and
 * restores it on dismiss.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseFragment;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.activity.BackProductActivity;
import com.lanravex.clerkapp.ui.activity.HisOrderDetailActivity;
import com.lanravex.clerkapp.ui.activity.ZxingActivity;
import com.lanravex.clerkapp.ui.adapter.HistoryOrderListAdapter;
import com.lanravex.clerkapp.ui.contract.AllOrderContract;
import com.lanravex.clerkapp.ui.dialog.BackProductDialog;
import com.lanravex.clerkapp.ui.presenter.AllOrderPresenter;
import com.lanravex.clerkapp.util.ColorUtil;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:异常订单
 */

public class UnNormalOrderFragment extends BaseFragment<AllOrderContract.IAllOrderPresenter>
        implements AllOrderContract.IAllOrderView{


    @InjectView(R.id.his_order_listview)
    ListView mHisOrderList;
    @InjectView(R.id.refresh_srl)
    SwipeRefreshLayout mRefreshSrl;

    /**
     * Created in initData with no data; initListener attaches its callbacks, so it must exist
     * before initListener runs.
     */
    private HistoryOrderListAdapter historyOrderListAdapter;
    /**
     * True only while a delayed swipe refresh is pending, so extra swipes in that two-second
     * window start no second request.
     */
    private boolean  isRefresh ;
    /**
     * Replaced by a new dialog on every showBackDialog call; only the latest one is held.
     */
    private BackProductDialog mDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected AllOrderContract.IAllOrderPresenter setPresenter() {
        return new AllOrderPresenter(this);
    }


    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in destroy, so loadData receives events only between
        // these two calls.
        EventHelper.register(this);
    }

    @Override
    protected void destroy() {
        super.destroy();
        EventHelper.unregister(this);
    }

    /**
     * Runs on the main thread because it calls the presenter, whose callbacks update the list
     * views. String events other than "his_order" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event){
        if(event.equals("his_order")){
            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "",
                    User.getUserInfo().mobile,2);
        }
    }

    @Override
    public void initData(AllOrderContract.IAllOrderPresenter presenter) {
        historyOrderListAdapter = new HistoryOrderListAdapter(null);
        historyOrderListAdapter.setContext(mActivity);
        mHisOrderList.setAdapter(historyOrderListAdapter);

        // The request is sent before the spinner is shown; the spinner is turned off again in
        // either getHisOrders callback.
        presenter.getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile,2);
        // Posted to the layout's message queue, so the spinner is switched on after the current
        // layout work rather than straight away.
        mRefreshSrl.post(new Runnable() {
            @Override
            public void run() {
                mRefreshSrl.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initListener() {
        historyOrderListAdapter.setButtonClickListener(new HistoryOrderListAdapter.ButtonClickListener() {
            @Override
            public void click(int id, int orderStatus,int pay_status,String pay_url,String total_price,
                              String pay_code,String pay_type_id) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                // Each value is concatenated with "" so the detail screen receives strings; a null
                // pay_type_id arrives as the text "null". pay_url, total_price and pay_code are
                // passed through unchanged.
                intent.putExtra("pay_type_id", "" + pay_type_id);
                intent.putExtra("order_id", "" + id);
                intent.putExtra("status", "" + orderStatus);
                intent.putExtra("pay_status",""+pay_status);
                intent.putExtra("pay_url",pay_url);
                intent.putExtra("total_price",total_price);
                intent.putExtra("pay_code",pay_code);
                startActivity(intent);
            }
        });
        historyOrderListAdapter.setButtonClickListenerL(new HistoryOrderListAdapter.ButtonClickListenerL() {
            @Override
            public void click(int id, HisOrders.OrdersBean hisOrders, String send_addr) {
                // Picks the popup by pay_code: "1" gets the payable popup, any other value gets
                // the one with the return option.
                if(hisOrders.pay_code.equals("1")){
                    initPopupWindowBy(id,hisOrders);
                }else{
                    initPopupWindow(id,hisOrders);
                }
                // Stored in an application-wide static field after the popup is opened, so other
                // screens can read the address of the last order the user tapped.
                DDApplication.DESK_NUM = send_addr;
            }
        });

        mRefreshSrl.setColorScheme(R.color.red_s1, R.color.red_s1, R.color.red_s1, R.color.red_s1);
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: a swipe at 0 s sets the flag; a second swipe at 1 s is ignored; at 2 s
                // the spinner stops, the reload is sent and the flag is cleared.
                if(!isRefresh){
                    isRefresh = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshSrl.setRefreshing(false);
                            // Shop and user are read when the delayed task runs, not when the
                            // swipe happened.
                            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile,2);
                            isRefresh = false;
                        }
                    }, 2000);
                }
            }
        });
    }


    /**
     * pay_code 为 1 的订单弹窗，可去支付
     */
    private void initPopupWindowBy(final int id, final HisOrders.OrdersBean hisOrders){
        View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.order_edit_pop1, null);
        // Full width, content height, and focusable, so the popup takes key input while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.Animation);
        // Anchored at the bottom centre of the screen, with no offset.
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_all_order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // Dims the whole activity window while the popup is open; the dismiss listener below sets
        // opacity back to 1.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Returning false leaves every touch on the popup to normal view handling.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView pay = (TextView) popupWindowView.findViewById(R.id.pay);
        final TextView mOrderDetails = (TextView) popupWindowView.findViewById(R.id.order_details);
        TextView mDeskNum = (TextView) popupWindowView.findViewById(R.id.desk_num);
        TextView mDetailsTime = (TextView) popupWindowView.findViewById(R.id.details_time);
        TextView mStatus = (TextView) popupWindowView.findViewById(R.id.status);


        mDeskNum.setText(""+hisOrders.send_addr);
        mDetailsTime.setText(hisOrders.ordertime);
        // The pay button shows only for pay_status -1 or 2, the same two values that are labelled
        // unpaid and payment failed below.
        if(hisOrders.pay_status==-1||hisOrders.pay_status==2){
            pay.setVisibility(View.VISIBLE);
        }else{
            pay.setVisibility(View.GONE);
        }

        // Status label order: status -1 gives "returned" in black, status 30 gives "abnormal" in
        // red, otherwise pay_code "1" is judged by pay_status, and any other pay_code gives
        // "completed" in black. Example: status 10, pay_code "1", pay_status 2 gives "payment
        // failed" in red.
        if (hisOrders.status == -1) {
            mStatus.setText("已退单");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        } else if (hisOrders.status == 30) {
            mStatus.setText("异常");
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
        }  else if("1".equals(hisOrders.pay_code)){
                // Red is the default for this branch; only pay_status 1 switches it back to black.
                mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
                if(hisOrders.pay_status==-1){
                    mStatus.setText("未支付");
                }else if(hisOrders.pay_status==2){
                    mStatus.setText("支付失败");
                }else  if(hisOrders.pay_status==1){
                    mStatus.setText("已完成");
                    mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
                }else{
                    mStatus.setText("异常");
                }
        } else {
            mStatus.setText("已完成");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }


        // Opens the payment screen with the order's URL, price, id and pay status, then closes the
        // popup.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                intent.putExtra("pay_url",hisOrders.pay_url);
                intent.putExtra("total_price",hisOrders.total_price);
                intent.putExtra("order_id",""+hisOrders.id);
                intent.putExtra("pay_status",""+hisOrders.pay_status);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // Sends the same extras as the list item's detail click, taken here from the order bean.
        mOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                intent.putExtra("pay_type_id", "" + hisOrders.pay_type_id);
                intent.putExtra("order_id", "" + id);
                intent.putExtra("status", "" + hisOrders.status);
                intent.putExtra("pay_status",""+hisOrders.pay_status);
                intent.putExtra("pay_url",hisOrders.pay_url);
                intent.putExtra("total_price",hisOrders.total_price);
                intent.putExtra("pay_code",hisOrders.pay_code);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 其他订单弹窗，可退单
     */
    protected void initPopupWindow(final int id, final  HisOrders.OrdersBean hisOrders) {
        View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.order_edit_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_all_order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView mAddOrder = (TextView) popupWindowView.findViewById(R.id.add_order);
        final TextView mBackOrder = (TextView) popupWindowView.findViewById(R.id.back_order);
        final TextView mOrderDetails = (TextView) popupWindowView.findViewById(R.id.order_details);
        TextView mDeskNum = (TextView) popupWindowView.findViewById(R.id.desk_num);
        TextView mDetailsTime = (TextView) popupWindowView.findViewById(R.id.details_time);
        TextView mStatus = (TextView) popupWindowView.findViewById(R.id.status);
        // The add-order action is hidden in this popup; its listener below only closes it.
        mAddOrder.setVisibility(View.GONE);
        mDeskNum.setText(""+hisOrders.send_addr);
        mDetailsTime.setText(hisOrders.ordertime);
        // Same status labelling as in initPopupWindowBy, so a change to one should be matched in
        // the other.
        if (hisOrders.status == -1) {
            mStatus.setText("已退单");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        } else if (hisOrders.status == 30) {
            mStatus.setText("异常");
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
        }else if("1".equals(hisOrders.pay_code)){
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
            if(hisOrders.pay_status==-1){
                mStatus.setText("未支付");
            }else if(hisOrders.pay_status==2){
                mStatus.setText("支付失败");
            }else  if(hisOrders.pay_status==1){
                mStatus.setText("已完成");
                mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
            }else{
                mStatus.setText("异常");
            }

        } else {
            mStatus.setText("已完成");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }

        mAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        // Opens the return-reason dialog for this order id and then closes the popup.
        mBackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog(id);
                popupWindow.dismiss();
            }
        });
        mOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                intent.putExtra("order_id", "" + id);
                intent.putExtra("pay_type_id", "" + hisOrders.pay_type_id);
                intent.putExtra("status", "" + hisOrders.status);
                intent.putExtra("pay_status",""+hisOrders.pay_status);
                intent.putExtra("pay_url",hisOrders.pay_url);
                intent.putExtra("total_price",hisOrders.total_price);
                intent.putExtra("pay_code",hisOrders.pay_code);
                startActivity(intent);
                popupWindow.dismiss();


            }
        });
    }

    /**
     * The left button does nothing; the right button opens BackProductActivity with the order id
     * as a string and the selected reason as an int.
     */
    private void showBackDialog(final int id) {
        mDialog = new BackProductDialog(mActivity);
        mDialog.setButtonClickListener(new BackProductDialog.ButtonClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick(int reason) {
                Intent intent = new Intent(mActivity, BackProductActivity.class);
                intent.putExtra("id", "" + id);
                intent.putExtra("reason", reason);
                startActivity(intent);
            }
        });
        mDialog.show();
    }


    @Override
    public void backOrderSuccess() {
        ToastUtil.toastS("退单成功");
        EventHelper.post("his_order");
    }

    @Override
    public void backOrderEror(ApiHttpException e) {
        ToastUtil.toastS(e .getMessage());
    }

    @Override
    public void getHisOrdersSuccess(HisOrders list) {
        // Replaces the adapter's rows with the orders from the response and stops the spinner.
        historyOrderListAdapter.setDataAndRefresh(list.orders);
        mRefreshSrl.setRefreshing(false);
    }

    @Override
    public void getHisOrdersError(ApiHttpException e) {
        // On error only the spinner stops; the list keeps its previous rows.
        mRefreshSrl.setRefreshing(false);
    }
    /**
     * Sets the opacity of the whole host activity window, so the popups call it with 0.5 when
     * shown and 1 when dismissed.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

}
