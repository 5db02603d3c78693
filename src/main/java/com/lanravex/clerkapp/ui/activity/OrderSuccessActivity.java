/*
 * Shows a payment confirmation with the stored shop's name, plus the price and order id passed in
 * the intent, then returns to the home screen by itself. It has no presenter and registers no
 * listeners.
 */
package com.lanravex.clerkapp.ui.activity;

import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.ShopList;

public class OrderSuccessActivity extends BaseActivity {

    @InjectView(R.id.shop_name)
    TextView mShopname;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.order_id)
    TextView mOrderId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void initData(IPresenter presenter) {
        // A missing extra is null, and string concatenation prints it as "null" after the label,
        // for example "订单号：null".
        String money = getIntent().getStringExtra("total_price");
        String order_id = getIntent().getStringExtra("order_id");
        mShopname.setText("商家名称：" + ShopList.getShopInfo().name);
        mMoney.setText("支付金额：" + money);
        mOrderId.setText("订单号：" + order_id);
        // Waits 2000 ms off the main thread, then opens the home screen and closes this one unless
        // it was already closed; an interrupt becomes a RuntimeException on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    if (!isFinishing()) {
                        // startActivity and finish are called from this background thread, not
                        // from the main thread.
                        startActivity(HomeActivity.class);
                        finish();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();

    }

    @Override
    protected void initListener() {

    }
}
