/*
 * Runs the main screen: a MainViewPager whose pages MainFragmentFactory.ORDER, HISTORYORDER and MY
 * are paired with a bottom RadioGroup, each moving the other through onCheckedChanged and
 * pageListener. initData checks for updates and shows a password-change prompt when the launching
 * intent's flag is "y". It then asks the presenter for shop data and, when a parent_id extra is
 * present, hides the bar and records the parent values in DDApplication. getShopInfosSuccess
 * stores the first shop and posts a "home" event. The fragment cache in MainFragmentFactory is
 * cleared in both init and destroy.
 */
package com.lanravex.clerkapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.factory.MainFragmentFactory;
import com.lanravex.clerkapp.ui.adapter.HomeAdapter;
import com.lanravex.clerkapp.ui.contract.HomeContract;
import com.lanravex.clerkapp.ui.dialog.PwdEdittDialog;
import com.lanravex.clerkapp.ui.presenter.HomePresenter;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.util.UpdateUtils;
import com.lanravex.clerkapp.widget.MainViewPager;
import com.lanravex.clerkapp.config.Constants;

public class HomeActivity extends BaseActivity<HomeContract.IHomePresenter> implements HomeContract.IHomeView, RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.home_viewpager)
    MainViewPager mHomeViewpager;
    @InjectView(R.id.home_user_center)
    RadioButton mHomeUserCenter;
    @InjectView(R.id.home_history_order)
    RadioButton mHomeHistoryOrder;
    @InjectView(R.id.home_order)
    RadioButton mHomeOrder;
    @InjectView(R.id.home_bar)
    RadioGroup mHomeNavtBar;

    private HomeAdapter mHomeAdapter;
    /**
     * Created on the first back press that does not exit and reused after that, so repeated
     * presses re-show one toast instead of stacking new ones.
     */
    private Toast mToast;
    private long preTime;
    private PwdEdittDialog mDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected HomeContract.IHomePresenter setPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void init() {
        super.init();

        /**
         * 清除缓存
         */
        MainFragmentFactory.removeAll();
    }

    @Override
    protected void initView() {
        mHomeAdapter = new HomeAdapter(getSupportFragmentManager());
        mHomeViewpager.setAdapter(mHomeAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so jumping
        // from the first to the third of the pages handled here does not tear down the one left
        // behind.
        mHomeViewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData(HomeContract.IHomePresenter presenter) {
        /**
         * 检测版本更新
         */
        UpdateUtils.getInit().update(getApplicationContext(),1);
        /**
         * 获取验证信息
         */
        String flag = getIntent().getStringExtra("flag");
        // Calling equals on "y" tolerates a missing extra: a null flag simply skips the dialog.
        // LoginActivity passes its result's tmp_login value under this key.
        if ("y".equals(flag)) {
            //弹出修改密码框
            mDialog = new PwdEdittDialog(this);
            mDialog.setButtonClickListener(new PwdEdittDialog.ButtonClickListener() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    startActivity(UserEditPwd.class);
                }
            });
            mDialog.show();
        }
        setCurrentPager(MainFragmentFactory.ORDER);
        mHomeOrder.setChecked(true);
        /**
         * 获取商家信息
         */
        presenter.getShopInfos();
        String parent_id = getIntent().getStringExtra("parent_id");
        String  pay_type_id = getIntent().getStringExtra("pay_type_id");
        // A non-empty parent_id hides the bottom bar and shares parent_id and pay_type_id through
        // static DDApplication fields, then selects the order page again.
        if (!StringUtil.isEmpty(parent_id)){
            showNavBar(false);
            DDApplication.is_parent = true;
            DDApplication.parent_id = parent_id;
            DDApplication.pay_type_id = pay_type_id;
            setCurrentPager(MainFragmentFactory.ORDER);
        }else{
            DDApplication.is_parent = false;
            showNavBar(true);
        }

    }

    @Override
    protected void initListener() {
        // The two listeners drive each other: a radio check moves the pager and a page change
        // checks the matching radio button, and re-checking an already checked button fires no new
        // change, so they do not loop.
        mHomeNavtBar.setOnCheckedChangeListener(this);
        mHomeViewpager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onBackPressed() {
        // Exits only when two presses fall within Constants.EXIT_TIME milliseconds of each other,
        // otherwise it shows the hint. preTime is overwritten on every press, so each press opens
        // a new window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - preTime < Constants.EXIT_TIME) {
            super.onBackPressed();
        } else {
            if (mToast == null) {
                mToast = toast("再按一次退出");
            }
            mToast.show();
        }
        preTime = currentTime;
    }

    /**
     * 切换页面，不滑动
     *
     * @param current 目标页面
     */
    public void setCurrentPager(int current) {
        mHomeViewpager.setCurrentItem(current, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_order:
                setCurrentPager(MainFragmentFactory.ORDER);
                break;
            case R.id.home_history_order:
                setCurrentPager(MainFragmentFactory.HISTORYORDER);
                break;
            case R.id.home_user_center:
                setCurrentPager(MainFragmentFactory.MY);
                break;
            default:
        }
    }

    @Override
    public void getShopInfosSuccess(ShopList shopInfo) {
        // Only the first shop in the list is saved; a null or empty list saves nothing and posts
        // no "home" event.
        if (shopInfo.shops != null && shopInfo.shops.size() > 0) {
            ShopList.saveShopInfo(shopInfo.shops.get(0));
            EventHelper.post("home");
        }
    }

    @Override
    public void getShopInfosError(ApiHttpException e) {

    }

    /**
     * 滑动事件
     */
    ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case MainFragmentFactory.ORDER:
                    mHomeOrder.setChecked(true);
                    break;
                case MainFragmentFactory.HISTORYORDER:
                    mHomeHistoryOrder.setChecked(true);
                    break;
                case MainFragmentFactory.MY:
                    mHomeUserCenter.setChecked(true);
                    break;
                default:
            }
        }
    };

    /**
     * 底部导航栏的显示与隐藏
     *
     * @param show true 显示导航栏，false 隐藏导航栏
     */
    public void showNavBar(boolean show) {
        if (show) {
            mHomeNavtBar.setVisibility(View.VISIBLE);
        } else {
            mHomeNavtBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void destroy() {
        // Clears the fragment cache again, as init does, so fragments cached while this screen ran
        // are dropped with it.
        super.destroy();
        /**
         * 清除缓存
         */
        MainFragmentFactory.removeAll();
    }

    public interface OnHideKeyboardListener {
        boolean hideKeyboard();
    }

    private OnHideKeyboardListener onHideKeyboardListener;

    public void setOnHideKeyboardListener(OnHideKeyboardListener onHideKeyboardListener) {
        this.onHideKeyboardListener = onHideKeyboardListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When the listener reports true, false is returned without
        // calling super, so that down event is not delivered to the view under the finger.
        if (onHideKeyboardListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (onHideKeyboardListener.hideKeyboard()) {
                return false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }
}
