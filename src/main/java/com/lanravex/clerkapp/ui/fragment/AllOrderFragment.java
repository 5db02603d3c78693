/*
 * Shows the shop's order history in a pull-to-refresh list and lets the clerk act on one order
 * through a bottom popup. A load starts from initData, from a swipe, or from a "his_order" string
 * on the EventBus. Each load calls AllOrderPresenter.getHisOrders with the current shop id and
 * user mobile, and getHisOrdersSuccess or getHisOrdersError then fills the adapter and stops the
 * spinner. The adapter's two row callbacks either open the detail screen directly or open the
 * popup. The popup's buttons depend on status, pay_code and pay_status, and they lead to
 * add-order, payment, return-dialog or detail screens.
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

public class AllOrderFragment extends BaseFragment<AllOrderContract.IAllOrderPresenter> implements AllOrderContract.IAllOrderView {
    @InjectView(R.id.his_order_listview)
    ListView mHisOrderList;
    @InjectView(R.id.refresh_srl)
    SwipeRefreshLayout mRefreshSrl;
    /**
     * Starts with null data and gets rows only from getHisOrdersSuccess. initListener dereferences
     * it, so initData has to set it before the listeners are attached.
     */
    private HistoryOrderListAdapter historyOrderListAdapter;
    /**
     * Stays true while a swipe-triggered reload is waiting on its delay, so further swipes in that
     * window start no extra request.
     */
    private boolean isRefresh;
    /**
     * Replaced by each showBackDialog call, so only the most recent dialog stays referenced.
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
     * Runs on the main thread for every String posted on the bus, and only "his_order" reloads.
     * backOrderSuccess posts that value, and any other registered String subscriber, such as
     * BackedOrderFragment, receives the same post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event) {
        if (event.equals("his_order")) {
            // shop_id is turned into a String by concatenation. A null shop info or user info
            // would throw here before any request is sent.
            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile);
        }
    }

    @Override
    public void initData(AllOrderContract.IAllOrderPresenter presenter) {
        historyOrderListAdapter = new HistoryOrderListAdapter(null);
        historyOrderListAdapter.setContext(mActivity);
        mHisOrderList.setAdapter(historyOrderListAdapter);
        // Starts the first load. The success or error callback switches off the spinner that the
        // posted runnable below turns on.
        presenter.getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile);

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
        // Row tap path: opens the detail screen straight away. The numeric fields id, status and
        // pay_status are put as String extras, not ints.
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

        // Second row action: it shows the popup and stores send_addr in the static
        // DDApplication.DESK_NUM. That value stays set after the popup closes, and the next row
        // tapped overwrites it.
        historyOrderListAdapter.setButtonClickListenerL(new HistoryOrderListAdapter.ButtonClickListenerL() {
            @Override
            public void click(int id, HisOrders.OrdersBean hisOrders, String send_addr) {
                initPopupWindow(id, hisOrders);

                DDApplication.DESK_NUM = send_addr;

            }
        });


        // All four spinner colours use the same resource.
        mRefreshSrl.setColorScheme(R.color.red_s1, R.color.red_s1, R.color.red_s1, R.color.red_s1);
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Example: a swipe at 0 ms sets the flag and schedules the runnable for 2000 ms,
                // and a second swipe at 500 ms does nothing. At 2000 ms the spinner is hidden
                // before getHisOrders is sent, so the reload runs without a visible indicator, and
                // the flag is then cleared for the next swipe.
                if (!isRefresh) {
                    isRefresh = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mRefreshSrl.setRefreshing(false);

                            getPresenter().getHisOrders(ShopList.getShopInfo().shop_id + "", User.getUserInfo().mobile);
                            isRefresh = false;
                        }
                    }, 2000);
                }
            }
        });


    }

    /**
     * Builds a fresh popup for one order on each call: full width, wrap-content height, focusable,
     * shown at the bottom centre. The window is dimmed to alpha 0.5 while the popup is open, and
     * the dismiss listener sets it back to 1. Every button handler that calls dismiss therefore
     * also restores the background.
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
        // Returning false leaves touch events unconsumed, so they continue to the popup's child
        // views and default handling.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        TextView pay = (TextView) popupWindowView.findViewById(R.id.pay);
        TextView mAddOrder = (TextView) popupWindowView.findViewById(R.id.add_order);
        TextView mBackOrder = (TextView) popupWindowView.findViewById(R.id.back_order);
        TextView mOrderDetails = (TextView) popupWindowView.findViewById(R.id.order_details);
        TextView mDeskNum = (TextView) popupWindowView.findViewById(R.id.desk_num);
        TextView mDetailsTime = (TextView) popupWindowView.findViewById(R.id.details_time);
        TextView mStatus = (TextView) popupWindowView.findViewById(R.id.status);


        // Button visibility. Example: status 0, pay_code "1", pay_status 2 reaches the last
        // branch, so add and return are hidden and pay is shown. The same order with pay_code "2"
        // shows add and return and hides pay. "1".equals also sends a null pay_code to the else
        // branches instead of throwing.
        if (hisOrders.status == -1) {
            mAddOrder.setVisibility(View.GONE);
            mBackOrder.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);
        } else if (hisOrders.status == 30) {
            mAddOrder.setVisibility(View.GONE);
            pay.setVisibility(View.GONE);

            if ("1".equals(hisOrders.pay_code)) {
                mBackOrder.setVisibility(View.GONE);
            } else {
                mBackOrder.setVisibility(View.VISIBLE);
            }

        } else {
            if ("1".equals(hisOrders.pay_code)) {
                mAddOrder.setVisibility(View.GONE);
                mBackOrder.setVisibility(View.GONE);
                // payment can be retried only when unpaid or failed
                if (hisOrders.pay_status == -1 || hisOrders.pay_status == 2) {
                    pay.setVisibility(View.VISIBLE);
                } else {
                    pay.setVisibility(View.GONE);
                }
            } else {
                mAddOrder.setVisibility(View.VISIBLE);
                mBackOrder.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
            }
        }
        // Concatenation converts send_addr to text whatever its type, and a null reference shows
        // as "null".
        mDeskNum.setText(hisOrders.send_addr + "");
        mDetailsTime.setText(hisOrders.ordertime);
        // The label follows the same branches as the buttons: -1 is black and 30 is red. For
        // pay_code "1" the label is picked by pay_status -1, 2 or 1, in red except 1, which is
        // black, and any other pay_status reuses the status-30 label. Other pay_codes get the same
        // black label as pay_status 1.
        if (hisOrders.status == -1) {
            mStatus.setText("\u5df2\u9000\u5355");
            mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        } else if (hisOrders.status == 30) {
            mStatus.setText("\u5f02\u5e38");
            mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
        } else {
            if ("1".equals(hisOrders.pay_code)) {
                mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
                if (hisOrders.pay_status == -1) {
                    mStatus.setText("\u672a\u652f\u4ed8");
                } else if (hisOrders.pay_status == 2) {
                    mStatus.setText("\u652f\u4ed8\u5931\u8d25");
                } else if (hisOrders.pay_status == 1) {
                    mStatus.setText("\u5df2\u5b8c\u6210");
                    mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
                } else {
                    mStatus.setText("\u5f02\u5e38");
                }
            } else {
                mStatus.setText("\u5df2\u5b8c\u6210");
                mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
            }
        }

        // Passes the clicked id as parent_id and the order's pay_type_id, both as Strings, then
        // closes the popup, which restores the window alpha.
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


        // Hands the payment URL, total, order id and pay_status to ZxingActivity, with the numbers
        // converted to Strings.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                intent.putExtra("pay_url", hisOrders.pay_url);
                intent.putExtra("total_price", hisOrders.total_price);
                intent.putExtra("order_id", hisOrders.id + "");
                intent.putExtra("pay_status", hisOrders.pay_status + "");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        // Opens the return dialog for the adapter-supplied id, then dismisses the popup.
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
                intent.putExtra("order_id", hisOrders.id + "");
                intent.putExtra("pay_type_id", hisOrders.pay_type_id + "");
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

    /**
     * Builds a new dialog on each call. The left button does nothing here, and the right button
     * opens BackProductActivity with the order id as a String and the chosen reason as an int
     * extra.
     */
    private void showBackDialog(int id) {

        mDialog = new BackProductDialog(mActivity);
        mDialog.setButtonClickListener(new BackProductDialog.ButtonClickListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick(int reason) {
                Intent intent = new Intent(mActivity, BackProductActivity.class);
                intent.putExtra("id", id + "");
                intent.putExtra("reason", reason);
                startActivity(intent);
            }
        });
        mDialog.show();
    }

    @Override
    public void getHisOrdersSuccess(HisOrders list) {
        // Replaces the adapter's rows with list.orders and stops the spinner started by initData
        // or a swipe.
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
        // Posting "his_order" reaches loadData here and in every other registered String
        // subscriber, which reloads their lists.
        EventHelper.post("his_order");
    }

    @Override
    public void backOrderEror(ApiHttpException e) {
        ToastUtil.toastS(e.getMessage());
    }


    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 while a popup is open and 1 after it
        // is dismissed.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }


}
