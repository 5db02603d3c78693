/*
 * Screen for refunding dishes of one order. The order arrives as the products extra or is loaded
 * by id through the presenter, and the adapter callbacks recompute the refund total as lines are
 * ticked. On commit it sends a whole-order refund or a per-line refund, as isWhole decides. On
 * success it posts an event and closes.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.adapter.BackOrderDetailsAdapter;
import com.lanravex.clerkapp.ui.contract.BackProductContract;
import com.lanravex.clerkapp.ui.presenter.BackProductPresenter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.DoubleUtils;
import com.lanravex.clerkapp.util.EventHelper;

import java.util.Collections;
import java.util.Set;

/**
 * 退菜
 */
public class BackProductActivity extends BaseActivity<BackProductContract.IBackProductPresenter> implements BackProductContract.IBackProductView {
    //与退菜原因弹窗的三个选项一致
    private static final String[] REASONS = {"点错菜品", "上菜太慢", "菜品质量问题"};

    @InjectView(R.id.tittle)
    TextView mTittle;
    @InjectView(R.id.back_list)
    ListView mBackList;
    @InjectView(R.id.back_money)
    TextView mBackMoney;
    @InjectView(R.id.commit)
    TextView mCommit;

    /**
     * Set from the extra or from getOrderDetailsSuccess; commit does nothing while it is null.
     */
    private OrderDetails mOrder;
    private String memo;
    private BackOrderDetailsAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_back_product;
    }

    @Override
    protected BackProductContract.IBackProductPresenter setPresenter() {
        return new BackProductPresenter(this);
    }

    @Override
    protected void initData(BackProductContract.IBackProductPresenter presenter) {
        mTittle.setText("退菜");
        // A missing extra gives -1; any index outside REASONS falls back to the same text as the
        // title.
        int reason = getIntent().getIntExtra("reason", -1);
        memo = reason >= 0 && reason < REASONS.length ? REASONS[reason] : "退菜";
        // Created with a null list, which counts as empty, before the order is known. initListener
        // runs after initData and relies on it.
        mAdapter = new BackOrderDetailsAdapter(null);
        mBackList.setAdapter(mAdapter);
        mOrder = (OrderDetails) getIntent().getSerializableExtra("products");
        if (mOrder != null) {
            getOrderDetailsSuccess(mOrder);
        } else {
            presenter.getOrderDetails(getIntent().getStringExtra("id"));
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setButtonClickListener(new BackOrderDetailsAdapter.ButtonClickListener() {
            @Override
            public void click(int position, Set<Integer> set) {
                updateMoney();
            }
        });
        mAdapter.setButtonClickListener1(new BackOrderDetailsAdapter.ButtonClickListener1() {
            @Override
            public void click(int position, boolean isChecked) {
                updateMoney();
            }
        });
        mCommit.setOnClickListener(this);
    }

    @Override
    protected void processClick(View v) {
        // hasExecute is checked before mOrder, so a tap with no order still uses up the one-second
        // window.
        if (v.getId() == R.id.commit && ClickUtil.hasExecute() && mOrder != null) {
            StringBuilder detailIds = new StringBuilder();
            for (OrderDetails.ProductsBean item : mOrder.products) {
                int num = getBackNum(item);
                if (num > 0) {
                    detailIds.append(detailIds.length() > 0 ? "," : "").append(item.id).append(":").append(num);
                }
            }
            if (detailIds.length() == 0) {
                toast("请选择要退的菜品");
            } else if (isWhole()) {
                getPresenter().backOrder(mOrder.id + "", User.getUserInfo().mobile, memo, getBackMoney());
            } else {
                getPresenter().retreatFood(mOrder.id + "", detailIds.toString(), memo, getBackMoney());
            }
        }
    }

    /**
     * 勾选的菜品要退的份数：多份时按选中的“N份”，未选份数则全退
     */
    private int getBackNum(OrderDetails.ProductsBean item) {
        // Example: quantity 3 with 1 already refunded leaves 2. Then mSet {0} gives 1, an empty
        // mSet gives 2, and an unticked line gives 0.
        int left = item.quantity - item.back_quantity;
        if (!item.isCheckedP || left <= 0) {
            return 0;
        }
        // The set is only consulted when more than one portion remains; a single remaining portion
        // is refunded whole.
        if (left > 1 && item.mSet != null && item.mSet.size() > 0) {
            return Collections.max(item.mSet) + 1;
        }
        return left;
    }

    /**
     * 未退过且全部勾选：整单退
     */
    private boolean isWhole() {
        // Any earlier refund rules out a whole-order refund.
        if (mOrder.back_amount != 0) {
            return false;
        }
        for (OrderDetails.ProductsBean item : mOrder.products) {
            // Lines with nothing left pass, since 0 is not below 0.
            if (getBackNum(item) < item.quantity - item.back_quantity) {
                return false;
            }
        }
        return true;
    }

    /**
     * 退款金额：整单退为订单金额，否则为所退菜品的金额
     */
    private String getBackMoney() {
        if (isWhole()) {
            // total_price is parsed with Double.valueOf, so it must be numeric. The order total is
            // refunded rather than the sum of the lines.
            return DoubleUtils.formatMoney(Double.valueOf(mOrder.total_price));
        }
        double money = 0;
        for (OrderDetails.ProductsBean item : mOrder.products) {
            // Example: price 12.5 times 2 plus price 3 times 1 gives 28.0, formatted as 28.00.
            money = ArithUtils.add(money, ArithUtils.mul(Double.valueOf(item.price), getBackNum(item)));
        }
        return DoubleUtils.formatMoney(money);
    }

    private void updateMoney() {
        mBackMoney.setText("￥" + getBackMoney());
    }

    @Override
    public void getOrderDetailsSuccess(OrderDetails orderDetails) {
        // Replacing mOrder here means later counts and totals use the loaded lines.
        mOrder = orderDetails;
        mAdapter.setDataAndRefresh(orderDetails.products);
        updateMoney();
    }

    @Override
    public void getOrderDetailsError(ApiHttpException e) {
        toast(e.getMessage());
    }

    @Override
    public void retreatFoodSuccess() {
        backSuccess();
    }

    @Override
    public void retreatFoodError(ApiHttpException e) {
        toast(e.getMessage());
    }

    @Override
    public void backOrderSuccess() {
        backSuccess();
    }

    @Override
    public void backOrderEror(ApiHttpException e) {
        toast(e.getMessage());
    }

    private void backSuccess() {
        toast("退菜成功");
        // 从订单详情进来的，返回时关闭详情
        DDApplication.BACK = getIntent().hasExtra("products");
        // Posts the string his_order on the default EventBus before this screen closes.
        EventHelper.post("his_order");
        finish();
    }
}
