/*
 * Shows the shop name, the amount and a QR code built from the pay URL, then keeps asking the
 * server whether the order has been paid. The flow is event driven: initData reads the intent
 * extras and starts a background thread. That thread loads the shop picture into picBitmap and
 * posts a "getPic" string event, which loadData handles on the main thread by drawing the QR code
 * and starting a 5 s timer. Each tick posts "zhifu", which turns into a presenter status check. A
 * result of 1 opens the success screen and finishes. The event subscription is registered in init
 * and removed in destroy, and destroy also cancels the timer.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.contract.ZxingContract;
import com.lanravex.clerkapp.ui.presenter.ZxingPresenter;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.LogUtil;
import com.lanravex.clerkapp.util.QRCodeUtil;
import com.lanravex.clerkapp.util.SDFileHelper;
import com.lanravex.clerkapp.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZxingActivity extends BaseActivity<ZxingContract.IZxingPresenter> implements ZxingContract.IZxingView {

    @InjectView(R.id.img)
    ImageView mImageView;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.shop_name)
    TextView mShopName;
    private String pay_url;
    private String total_price;
    private String order_id;
    private String pic_url;
    private Bitmap picBitmap;
    private TimeCount time;
    private String mPayStatus;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected ZxingContract.IZxingPresenter setPresenter() {
        return new ZxingPresenter(this);
    }

    @Override
    protected void initData(ZxingContract.IZxingPresenter presenter) {
        // Runs 60 s with a tick every 5 s, so one run posts about twelve status checks; onFinish
        // restarts it, which gives a steady 5 s poll.
        time = new TimeCount(60*1000, 5*1000);
        pay_url = getIntent().getStringExtra("pay_url");
        total_price = getIntent().getStringExtra("total_price");
        order_id = getIntent().getStringExtra("order_id");
        mPayStatus = getIntent().getStringExtra("pay_status");
        // A missing or empty price still shows ￥0.0 instead of a bare currency sign.
        if (StringUtil.isEmpty(total_price)) {
            mMoney.setText("￥"+"0.0");
        }else {
            mMoney.setText("￥"+total_price);
        }
        mShopName.setText(ShopList.getShopInfo().name);
        pic_url = ShopList.getShopInfo().pic_url;

        // The shop picture is read off the main thread; the QR code is drawn only after that
        // thread posts getPic.
        LoadPicThread loadPicThread = new LoadPicThread();
        loadPicThread.start();
    }

    @Override
    protected void init() {
        super.init();
        EventHelper.register(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void destroy() {
        super.destroy();
        EventHelper.unregister(this);
        // Cancelling ends the 5 s poll, so no further checks are posted for a finished activity.
        time.cancel();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event) {
        if (event.equals("getPic")) {
            Bitmap bitmap = null;
            // Fallback image for when the shop picture did not load and picBitmap is still null.
            Bitmap bmp = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.com_logo);
            if (picBitmap != null) {
                bitmap = QRCodeUtil.createImage(pay_url, 800, 800, picBitmap);
            } else {
                bitmap = QRCodeUtil.createImage(pay_url, 800, 800, bmp);
            }
            mImageView.setImageBitmap(bitmap);
            time.start();
        } else if (event.equals("zhifu")){
            getPresenter().checkOrderStatus(order_id);
        }

    }

    @Override
    public void checkOrderStatusSuccess(String result) {
        // Only result 1 counts as paid; any other value leaves the timer running for the next
        // check.
        if ("1".equals(result)) {
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            intent.putExtra("total_price", total_price);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
            toast("支付成功");
            finish();
        }
    }

    /**
     * Set by the first failed check so the failure toast appears at most once per screen.
     */
    private boolean first;

    @Override
    public void checkOrderStatusError(ApiHttpException e) {
        // No toast when the screen was opened with pay_status 2; otherwise only the first error of
        // the poll is reported.
        if (!first && !"2".equals(mPayStatus)) {
            first = true;
            toast("支付失败，请重新支付");
        }
    }


    /**
     * Waits 500 ms, decodes the shop picture from pic_url into picBitmap, then posts getPic so
     * drawing happens on the main thread. An interrupt during the sleep skips both the load and
     * the event.
     */
    class LoadPicThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(500);
                picBitmap = SDFileHelper.getbitmap(pic_url);
                EventHelper.post("getPic");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发，重新开始计时
            // Restarting at the end turns the 60 s countdown into an endless poll until destroy
            // cancels it.
            time.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {//每个间隔查询一次订单状态
            // Each tick, every 5 s, posts zhifu, which loadData turns into a status request on the
            // main thread.
            LogUtil.i("==========================计时完毕时触发");
            EventHelper.post("zhifu");
        }
    }


}
