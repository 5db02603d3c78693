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
        int reason = getIntent().getIntExtra("reason", -1);
        memo = reason >= 0 && reason < REASONS.length ? REASONS[reason] : "退菜";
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
        if (v.getId() == R.id.commit && ClickUtil.hasExecute() && mOrder != null) {
            StringBuilder detailIds = new StringBuilder();
            boolean all = true;
            for (OrderDetails.ProductsBean item : mOrder.products) {
                int num = getBackNum(item);
                if (num < item.quantity - item.back_quantity) {
                    all = false;
                }
                if (num > 0) {
                    detailIds.append(detailIds.length() > 0 ? "," : "").append(item.id).append(":").append(num);
                }
            }
            if (detailIds.length() == 0) {
                toast("请选择要退的菜品");
            } else if (all && mOrder.back_amount == 0) {
                getPresenter().backOrder(mOrder.id + "", User.getUserInfo().mobile, memo, mOrder.total_price);
            } else {
                getPresenter().retreatFood(mOrder.id + "", detailIds.toString(), memo, DoubleUtils.defDateFormat(getBackMoney()));
            }
        }
    }

    /**
     * 勾选的菜品要退的份数：多份时按选中的份数，未选份数则全退
     */
    private int getBackNum(OrderDetails.ProductsBean item) {
        int left = item.quantity - item.back_quantity;
        if (!item.isCheckedP || left <= 0) {
            return 0;
        }
        if (left > 1 && item.mSet != null && item.mSet.size() > 0) {
            return item.mSet.size();
        }
        return left;
    }

    private double getBackMoney() {
        double money = 0;
        for (OrderDetails.ProductsBean item : mOrder.products) {
            money = ArithUtils.add(money, ArithUtils.mul(Double.valueOf(item.price), getBackNum(item)));
        }
        return money;
    }

    private void updateMoney() {
        mBackMoney.setText("￥" + DoubleUtils.defDateFormat(getBackMoney()));
    }

    @Override
    public void getOrderDetailsSuccess(OrderDetails orderDetails) {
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
        DDApplication.BACK = true;
        EventHelper.post("his_order");
        finish();
    }
}
