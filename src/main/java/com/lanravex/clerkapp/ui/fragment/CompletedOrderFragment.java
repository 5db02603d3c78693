/*
 * Shows the shop's completed orders for the current user and lets the clerk act on one order.
 * initData creates an empty adapter, asks the presenter for page 1 and turns on the refresh
 * spinner. The presenter replies through getHisOrdersSuccess or getHisOrdersError, and both of
 * them stop the spinner. initListener uses the adapter that initData creates, so initData must run
 * first. Each row button opens either the detail screen or a bottom popup with add, return and
 * details actions. While the fragment is registered, from init to destroy, a successful return
 * posts "his_order", and this fragment also receives that event and reloads its list.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.lanravex.clerkapp.ui.activity.HomeActivity;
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
 * @Description <p>已完成的订单</>
 */

public class CompletedOrderFragment extends BaseFragment<AllOrderContract.IAllOrderPresenter> implements AllOrderContract.IAllOrderView {

    /**
     * The field is package-visible because the injector class assigns it directly.
     */
    @InjectView(R.id.his_order_listview)
    ListView mHisOrderList;
    @InjectView(R.id.refresh_srl)
    SwipeRefreshLayout mRefreshSrl;
    /**
     * Set while a delayed reload is pending, so that extra pulls during the 2-second wait do not
     * queue more reloads.
     */
    private boolean isRefresh;
    /**
     * Created in initData. initListener and getHisOrdersSuccess both dereference it.
     */
    private HistoryOrderListAdapter historyOrderListAdapter;
    /**
     * Holds the latest return-reason dialog. Each call to showBackDialog replaces it.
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
        // Registering here lets loadData receive the "his_order" event. The matching unregister
        // call is in destroy.
        EventHelper.register(this);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // After this call the bus stops delivering events to a fragment whose views are gone.
        EventHelper.unregister(this);
    }

    /**
     * Reloads the completed orders when an EventBus string event equals "his_order";
     * backOrderSuccess posts exactly this string. Any other string is ignored, and a null event
     * would throw here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event){
        if (event.equals("his_order")){
            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id+"", User.getUserInfo().mobile,1);
        }
    }

    @Override
    public void initData(AllOrderContract.IAllOrderPresenter presenter) {
        // The adapter starts with no orders. getHisOrdersSuccess fills it later.
        historyOrderListAdapter = new HistoryOrderListAdapter(null);
        historyOrderListAdapter.setContext(mActivity);
        mHisOrderList.setAdapter(historyOrderListAdapter);
        // Requests page 1 for the current shop and the user's mobile number. Adding "" turns the
        // numeric shop_id into a String.
        presenter.getHisOrders(ShopList.getShopInfo().shop_id+"", User.getUserInfo().mobile,1);
        // The call is posted to the view's message queue, so the spinner turns on after the
        // current layout pass rather than immediately.
        mRefreshSrl.post(new Runnable() {
            @Override
            public void run() {
                mRefreshSrl.setRefreshing(true);
            }
        });

    }

    @Override
    protected void initListener() {
        // Passes every field of the row's order to the detail screen. The numeric fields are
        // converted to strings, so the detail screen reads all of them as String extras.
        historyOrderListAdapter.setButtonClickListener(new HistoryOrderListAdapter.ButtonClickListener() {
            @Override
            public void click(int id, int status, int pay_status, String pay_url, String total_price, String pay_code, String pay_type_id) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                // pay_type_id is already a String here, so adding "" turns a null value into the
                // text "null".
                intent.putExtra("pay_type_id", pay_type_id+"");
                intent.putExtra("order_id", id+"");
                intent.putExtra("status", status+"");
                intent.putExtra("pay_status", pay_status+"");
                intent.putExtra("pay_url", pay_url);
                intent.putExtra("total_price", total_price);
                intent.putExtra("pay_code", pay_code);
                startActivity(intent);
            }
        });
        historyOrderListAdapter.setButtonClickListenerL(new HistoryOrderListAdapter.ButtonClickListenerL() {
            @Override
            public void click(int id, HisOrders.OrdersBean hisOrders, String send_addr) {
                // Also stores send_addr in the static DDApplication.DESK_NUM field, which is state
                // shared beyond this fragment.
                initPopupWindow(id,hisOrders);
                DDApplication.DESK_NUM = send_addr;
            }
        });
        mRefreshSrl.setColorScheme(R.color.red_s1, R.color.red_s1, R.color.red_s1, R.color.red_s1);
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: a pull at 0s sets isRefresh. A second pull at 1s is ignored. At 2s the
                // spinner stops, page 1 is requested and isRefresh is cleared.
                if (!isRefresh) {
                    isRefresh = true;
                    // new Handler() attaches to the looper of the calling thread, which here is
                    // the UI thread that runs onRefresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner stops before the request is sent. The presenter
                            // callbacks later call setRefreshing(false) again.
                            mRefreshSrl.setRefreshing(false);
                            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id+"", User.getUserInfo().mobile,1);
                            isRefresh = false;
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Shows a bottom popup for one order with its address, time and status. It has buttons to add
     * to the order, return it, or view its details. Add and return are hidden when pay_code is
     * "1", and every action dismisses the popup.
     */
    protected void initPopupWindow(final int id, final HisOrders.OrdersBean hisOrders) {
        //初始化PopupWindow视图
        final View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.order_edit_pop, null);

        //初始化PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_all_order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        // Dims the activity window to half opacity. The dismiss listener restores it to 1f on
        // whatever path closes the popup.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
        TextView mBackOrder = (TextView) popupWindowView.findViewById(R.id.back_order);
        TextView mOrderDetails = (TextView) popupWindowView.findViewById(R.id.order_details);
        TextView mDeskNum = (TextView) popupWindowView.findViewById(R.id.desk_num);
        TextView mDetailsTime = (TextView) popupWindowView.findViewById(R.id.details_time);
        TextView mStatus = (TextView) popupWindowView.findViewById(R.id.status);
        mDeskNum.setText(hisOrders.send_addr+"");
        mDetailsTime.setText(hisOrders.ordertime);
        // Writing "1".equals avoids an exception when pay_code is null. A null value shows both
        // buttons.
        if ("1".equals(hisOrders.pay_code)){
            mAddOrder.setVisibility(View.GONE);
            mBackOrder.setVisibility(View.GONE);
        }else {
            mAddOrder.setVisibility(View.VISIBLE);
            mBackOrder.setVisibility(View.VISIBLE);
        }
        // Maps status -1 to "returned" in black and 30 to "abnormal" in red. Any other value shows
        // "completed" in black.
        if (hisOrders.status==-1){
            mStatus.setText("已退单");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }else if (hisOrders.status==30){
            mStatus.setText("异常");
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
        }else {
            mStatus.setText("已完成");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }

        mAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity, HomeActivity.class);
                // Opens HomeActivity with the order id as parent_id together with the order's pay
                // type.
                intent.putExtra("parent_id", id+"");
                intent.putExtra("pay_type_id", hisOrders.pay_type_id+"");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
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
                Intent intent=new Intent(mActivity, HisOrderDetailActivity.class);
                intent.putExtra("pay_type_id", hisOrders.pay_type_id+"");
                intent.putExtra("order_id", id+"");
                intent.putExtra("status", hisOrders.status+"");
                intent.putExtra("pay_status", hisOrders.pay_status+"");
                intent.putExtra("pay_url", hisOrders.pay_url);
                intent.putExtra("total_price", hisOrders.total_price);
                intent.putExtra("pay_code", hisOrders.pay_code);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds a new return-reason dialog each time. The left button has no action. The right button
     * sends the order id as a String and the chosen reason as an int to BackProductActivity.
     */
    private void showBackDialog(final int id) {
        mDialog = new BackProductDialog(mActivity);
        mDialog.setButtonClickListener(new BackProductDialog.ButtonClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick(int reason) {
                Intent intent=new Intent(mActivity, BackProductActivity.class);
                intent.putExtra("id", id+"");
                // reason is sent as an int extra while id is sent as a String, so the receiver
                // must read each one with its matching type.
                intent.putExtra("reason", reason);
                startActivity(intent);
            }
        });
        mDialog.show();
    }

    @Override
    public void getHisOrdersSuccess(HisOrders list) {
        // Replaces the whole list with list.orders, so the page 1 results overwrite whatever was
        // shown before.
        historyOrderListAdapter.setDataAndRefresh(list.orders);
        mRefreshSrl.setRefreshing(false);
    }

    @Override
    public void getHisOrdersError(ApiHttpException e) {
        // The error callback only stops the spinner. No message is shown and the list keeps its
        // earlier data.
        mRefreshSrl.setRefreshing(false);
    }

    /**
     * Broadcasts "his_order", so every registered subscriber reloads its orders, including this
     * fragment.
     */
    @Override
    public void backOrderSuccess() {
        ToastUtil.toastS("退单成功");
        EventHelper.post("his_order");
    }

    @Override
    public void backOrderEror(ApiHttpException e) {
        // The toast shows the exception's message text as it is.
        ToastUtil.toastS(e.getMessage());
    }

    /**
     * Changes the alpha of the whole activity window. Callers use 0.5f while the popup is open and
     * 1f to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
