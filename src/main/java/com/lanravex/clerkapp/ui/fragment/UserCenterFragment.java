/*
 * Shows the logged-in user's mobile and sends taps on the about, change-password and
 * business-summary rows to their activities, while the log-out row opens a bottom confirmation
 * popup. Confirming calls the presenter's loginOut; its success callback clears the login flag,
 * shop info and shopping cart, starts the login screen and finishes the host activity, while its
 * error callback shows the message in a toast. While the popup is open the window is dimmed to
 * half opacity, and it is restored on dismiss.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseFragment;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.entity.User;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.factory.MainFragmentFactory;
import com.lanravex.clerkapp.ui.activity.BusinessSummaryActivity;
import com.lanravex.clerkapp.ui.activity.LoginActivity;
import com.lanravex.clerkapp.ui.activity.UserAboutActivity;
import com.lanravex.clerkapp.ui.activity.UserEditPwd;
import com.lanravex.clerkapp.ui.contract.UserCenterContract;
import com.lanravex.clerkapp.ui.presenter.UserCenterPresenter;
import com.lanravex.clerkapp.util.ToastUtil;

/**
 * @description:个人中心
 */

public class UserCenterFragment extends BaseFragment<UserCenterContract.IUserCenterPresenter> implements UserCenterContract.IUserCenterView {

    @InjectView(R.id.user_name)
    TextView mUserName;
    @InjectView(R.id.user_position)
    TextView mUserPosition;
    @InjectView(R.id.login_out)
    TextView mLoginOut;
    @InjectView(R.id.edit_pwd)
    RelativeLayout mEditPwd;
    @InjectView(R.id.about)
    RelativeLayout mAbout;
    @InjectView(R.id.perfectence)
    RelativeLayout mPerfectence;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected UserCenterContract.IUserCenterPresenter setPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public void initData(UserCenterContract.IUserCenterPresenter presenter) {
        // Only the mobile number is written; the position field is not filled here.
        mUserName.setText(User.getUserInfo().mobile);
    }

    @Override
    protected void initListener() {
        // Each of the four rows registers the fragment itself as click listener, and processClick
        // then tells them apart by view id.
        mLoginOut.setOnClickListener(this);
        mEditPwd.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mPerfectence.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        // Ids other than these four fall through with no action.
        switch (view.getId()){
            case R.id.about:
                startActivity(UserAboutActivity.class);
                break;
            case R.id.edit_pwd:
                startActivity(UserEditPwd.class);
                break;
            case R.id.perfectence:
                startActivity(BusinessSummaryActivity.class);
                break;
            case R.id.login_out:
                // Log out is not sent at once; the presenter is only called when the popup's
                // confirm text is tapped.
                initPopupWindow();
                break;
        }
    }

    @Override
    public void loginOutSuccess() {
        // The login flag is cleared and the login screen is started before the shop info and cart
        // are cleared; the host activity is finished last, so the user cannot go back to it.
        User.setIsLogin(false);
        startActivity(LoginActivity.class);
        ShopList.clearShopinfo();
        ShoppingCart.clearShoppingCart();
        mActivity.finish();
    }

    @Override
    public void loginOutError(ApiHttpException e) {
        // The user stays logged in and on this screen; only the error message is shown.
        ToastUtil.toastS(e.getMessage());
    }
    protected void initPopupWindow() {
        View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.loginout_pop, null);
        // Full width, content height and focusable, shown at the bottom centre with no offset.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_user_center, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        // Dims the whole host window; the dismiss listener restores opacity 1 however the popup
        // closes.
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
        TextView mLoginTv = (TextView) popupWindowView.findViewById(R.id.loginout_tv);
        TextView mCancel = (TextView) popupWindowView.findViewById(R.id.cancel);

        // Asks the presenter to log out and closes the popup at once, without waiting for the
        // result.
        mLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loginOut();
                popupWindow.dismiss();
            }
        });
        // Cancel only closes the popup, which also restores the window opacity.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Removes this fragment's cached entry from the factory, so a new
        // instance is created next time.
        MainFragmentFactory.fragments.remove(MainFragmentFactory.MY);
    }
    /**
     * Sets the opacity of the host activity's whole window: 0.5 while the popup is open, 1 after
     * it is dismissed.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
