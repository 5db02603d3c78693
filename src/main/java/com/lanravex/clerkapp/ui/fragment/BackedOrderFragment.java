/*
 * Shows the same order-history list as AllOrderFragment, on the same presenter class and layout,
 * but every getHisOrders call here passes -1 as a third argument. A load starts from initData,
 * from a swipe, or from a "his_order" string on the EventBus, and the presenter's success or error
 * callback fills the list and stops the spinner. The row popup here always hides the add and
 * return buttons, looks up no pay button and opens no return dialog. Its only reachable action is
 * therefore the detail screen.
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
import com.lanravex.clerkapp.ui.activity.HisOrderDetailActivity;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.adapter.HistoryOrderListAdapter;
import com.lanravex.clerkapp.ui.contract.AllOrderContract;
import com.lanravex.clerkapp.ui.presenter.AllOrderPresenter;
import com.lanravex.clerkapp.util.ColorUtil;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackedOrderFragment extends BaseFragment<AllOrderContract.IAllOrderPresenter> implements AllOrderContract.IAllOrderView {
    @InjectView(R.id.his_order_listview)
    ListView mHisOrderList;
    @InjectView(R.id.refresh_srl)
    SwipeRefreshLayout mRefreshSrl;
    /**
     * Starts with null data and gets rows only from getHisOrdersSuccess. initListener dereferences
     * it, so initData has to set it first.
     */
    private HistoryOrderListAdapter historyOrderListAdapter;
    /**
     * Stays true while a swipe-triggered reload is waiting on its delay, so further swipes in that
     * window start no extra request.
     */
    private boolean isRefresh;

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
        // This registration stays paired with the unregister in destroy; without either half, the
        // fragment would miss reload events or keep receiving them after teardown.
        EventHelper.register(this);

    }

    @Override
    protected void destroy() {
        super.destroy();
        EventHelper.unregister(this);
    }

    /**
     * Runs on the main thread for every String posted on the bus, and only "his_order" reloads. A
     * post from either fragment's backOrderSuccess reaches both fragments while both are
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event) {
        if (event.equals("his_order")) {
            // All three load paths in this class (here, initData and the swipe handler) pass the
            // same -1 third argument, unlike AllOrderFragment.
            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile, -1);
        }
    }

    @Override
    public void initData(AllOrderContract.IAllOrderPresenter presenter) {
        historyOrderListAdapter = new HistoryOrderListAdapter(null);
        historyOrderListAdapter.setContext(mActivity);
        mHisOrderList.setAdapter(historyOrderListAdapter);
        // Starts the first load. The success or error callback switches off the spinner that the
        // posted runnable below turns on.
        presenter.getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile, -1);

        // show the refresh indicator once the layout is attached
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
            public void click(int id, int status, int pay_status, String pay_url, String total_price, String pay_code, String pay_type_id) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                intent.putExtra("pay_type_id", pay_type_id + "");
                intent.putExtra("order_id", id + "");
                intent.putExtra("status", status + "");
                intent.putExtra("pay_status", pay_status + "");
                intent.putExtra("pay_url", pay_url);
                intent.putExtra("total_price", total_price);
                intent.putExtra("pay_code", pay_code);

                startActivity(intent);
            }
        });

        // Shows the popup and stores send_addr in the static DDApplication.DESK_NUM. That value
        // stays set after the popup closes, and the next row tapped overwrites it.
        historyOrderListAdapter.setButtonClickListenerL(new HistoryOrderListAdapter.ButtonClickListenerL() {
            @Override
            public void click(int id, HisOrders.OrdersBean hisOrders, String send_addr) {
                initPopupWindow(id, hisOrders);

                DDApplication.DESK_NUM = send_addr;

            }
        });


        mRefreshSrl.setColorScheme(R.color.red_s1, R.color.red_s1, R.color.red_s1, R.color.red_s1);
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Example: a swipe at 0 ms schedules the reload for 2000 ms, and a swipe at 500 ms
                // is ignored. At 2000 ms the spinner is hidden before the request is sent, and
                // then the flag clears.
                if (!isRefresh) {
                    isRefresh = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mRefreshSrl.setRefreshing(false);

                            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile, -1);
                            isRefresh = false;
                        }
                    }, 2000);
                }
            }
        });


    }

    /**
     * Builds a new bottom popup for one order on each call. It dims the window to 0.5 while open,
     * and its dismiss listener restores alpha 1.
     */
    protected void initPopupWindow(int id, HisOrders.OrdersBean hisOrders) {
        View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.order_edit_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_all_order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // dim the background while the popup is shown
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Returning false leaves touch events unconsumed for the popup's child views.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // add_order and back_order are looked up only to be hidden below. All three status
        // branches set both to GONE, so their click handlers further down have no visible button
        // to trigger them.
        TextView mAddOrder = (TextView) popupWindowView.findViewById(R.id.add_order);
        TextView mBackOrder = (TextView) popupWindowView.findViewById(R.id.back_order);
        TextView mOrderDetails = (TextView) popupWindowView.findViewById(R.id.order_details);
        TextView mDeskNum = (TextView) popupWindowView.findViewById(R.id.desk_num);
        TextView mDetailsTime = (TextView) popupWindowView.findViewById(R.id.details_time);
        TextView mStatus = (TextView) popupWindowView.findViewById(R.id.status);

        // returned orders can neither be extended nor returned again
        if (hisOrders.status == -1) {
            mAddOrder.setVisibility(View.GONE);
            mBackOrder.setVisibility(View.GONE);
        } else if (hisOrders.status == 30) {
            mAddOrder.setVisibility(View.GONE);

            mBackOrder.setVisibility(View.GONE);
        } else {
            mAddOrder.setVisibility(View.GONE);
            mBackOrder.setVisibility(View.GONE);

        }
        // Concatenation converts send_addr to text, and a null reference shows as "null".
        mDeskNum.setText(hisOrders.send_addr + "");
        mDetailsTime.setText(hisOrders.ordertime);
        // Status -1 gets a black label. Status 30 is red, with one label for pay_status -1 and
        // another for anything else. Every other status gets one black label whatever the pay_code
        // or pay_status.
        if (hisOrders.status == -1) {
            mStatus.setText("\u5df2\u9000\u5355");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        } else if (hisOrders.status == 30) {
            if (hisOrders.pay_status == -1) {
                mStatus.setText("\u672a\u652f\u4ed8");
            } else {
                mStatus.setText("\u5f02\u5e38");
            }
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
        } else {

            mStatus.setText("\u5df2\u5b8c\u6210");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }

        mAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.putExtra("parent_id", id + "");
                intent.putExtra("pay_type_id", hisOrders.pay_type_id + "");

                startActivity(intent);
                popupWindow.dismiss();
            }
        });


        // Only closes the popup; no dialog or request starts from here.
        mBackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Sends the adapter-supplied id as order_id, whereas AllOrderFragment's popup uses
        // hisOrders.id. The other extras come from the order bean, with numbers converted to
        // Strings.
        mOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HisOrderDetailActivity.class);
                intent.putExtra("pay_type_id", hisOrders.pay_type_id + "");
                intent.putExtra("order_id", id + "");
                intent.putExtra("status", hisOrders.status + "");
                intent.putExtra("pay_status", hisOrders.pay_status + "");
                intent.putExtra("pay_url", hisOrders.pay_url);
                intent.putExtra("total_price", hisOrders.total_price);
                intent.putExtra("pay_code", hisOrders.pay_code);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void getHisOrdersSuccess(HisOrders list) {
        // Replaces the adapter's rows with list.orders and stops the spinner.
        historyOrderListAdapter.setDataAndRefresh(list.orders);
        mRefreshSrl.setRefreshing(false);
    }

    @Override
    public void getHisOrdersError(ApiHttpException e) {
        // On failure the list keeps its previous rows, and only the spinner is stopped.
        mRefreshSrl.setRefreshing(false);
    }

    @Override
    public void backOrderSuccess() {
        ToastUtil.toastS("\u9000\u5355\u6210\u529f");
        // Posting "his_order" reloads every registered String subscriber, this fragment and
        // AllOrderFragment included when registered.
        EventHelper.post("his_order");
    }

    @Override
    public void backOrderEror(ApiHttpException e) {
        ToastUtil.toastS(e.getMessage());
    }


    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 while the popup is open and 1 after
        // it is dismissed.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
