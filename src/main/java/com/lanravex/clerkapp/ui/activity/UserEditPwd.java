/*
 * Changes the password after a verification code for the current shop has been requested by SMS or
 * by voice. Code requests and the final reset go through the UserEditPwdContract presenter, which
 * reports back through the success and error callbacks here. Two 60-second countdown timers,
 * created in initData and cancelled in onDestroy, lock each code button while it counts down. The
 * voice button stays hidden until an SMS code has been requested.
 */
package com.lanravex.clerkapp.ui.activity;

import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.contract.UserEditPwdContract;
import com.lanravex.clerkapp.ui.presenter.UserEditPwdPresenter;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.MD5;
import com.lanravex.clerkapp.util.StringUtil;

public class UserEditPwd extends BaseActivity<UserEditPwdContract.IUserEditPwdPresenter> implements UserEditPwdContract.IUserEditPwdView {
    @InjectView(R.id.tittle)
    TextView mTittle;
    @InjectView(R.id.yzm)
    TextView mYzml;
    @InjectView(R.id.edit_yzm)
    EditText mEditYzml;
    @InjectView(R.id.new_pwd)
    EditText mNewPwd;
    @InjectView(R.id.re_pwd)
    EditText mRePwd;
    @InjectView(R.id.commit)
    TextView mCommit;
    @InjectView(R.id.voice_yzm)
    TextView mVoiceYzm;
    @InjectView(R.id.pwd_show)
    ImageView mPwdShow;

    private TimeCount time;
    private VoiceTimeCount voicetime;
    private boolean isShow;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_edtitpwd;
    }

    @Override
    protected UserEditPwdContract.IUserEditPwdPresenter setPresenter() {
        return new UserEditPwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers exist only once initData has run, so these cancels depend on initData having
        // been called before the activity is destroyed.
        time.cancel();
        voicetime.cancel();
    }

    @Override
    protected void initData(UserEditPwdContract.IUserEditPwdPresenter presenter) {
        mTittle.setText("修改密码");
        mVoiceYzm.setVisibility(View.GONE);
        // 60000 ms in total with 1000 ms ticks gives one label update per second for one minute.
        time = new TimeCount(60000, 1000);
        voicetime = new VoiceTimeCount(60000, 1000);
    }


    @Override
    protected void initListener() {
        mYzml.setOnClickListener(this);
        mPwdShow.setOnClickListener(this);
        mVoiceYzm.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }


    @Override
    protected void processClick(View view) {
        if (ClickUtil.hasExecute()) {
            switch (view.getId()) {
                case R.id.yzm:
                    // The shop id from ShopList is sent as a string; the voice option is revealed
                    // only here, and the SMS countdown starts at once without waiting for the
                    // presenter's result.
                    getPresenter().getNoteCheckCode(ShopList.getShopInfo().shop_id + "");
                    mVoiceYzm.setVisibility(View.VISIBLE);
                    time.start();
                    break;
                case R.id.voice_yzm:
                    getPresenter().getVoiceCheckCode(ShopList.getShopInfo().shop_id + "");
                    voicetime.start();
                    break;
                case R.id.pwd_show:
                    // Each tap flips isShow and switches only the new-password field between
                    // visible and masked text; the confirmation field keeps its input type.
                    isShow = !isShow;
                    if (isShow)
                        mNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    else
                        mNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case R.id.commit:
                    commit();
                    break;
            }
        }
    }


    private void commit() {
        // Checks run in order and stop at the first failure: code, new password, confirmation,
        // then that the trimmed passwords match, e.g. "abc " and "abc" count as equal.
        if (StringUtil.isEmpty(mEditYzml.getText().toString().trim())) {
            toast("验证码不能为空");
        } else if (StringUtil.isEmpty(mNewPwd.getText().toString().trim())) {
            toast("新密码不能为空");
        } else if (StringUtil.isEmpty(mRePwd.getText().toString().trim())) {
            toast("确认新密码不能为空");
        } else if (!mRePwd.getText().toString().trim().equals(mNewPwd.getText().toString().trim())) {
            toast("两次密码不一致");
        } else {
            // Only the MD5 of the trimmed new password's bytes, in the platform default charset,
            // is sent, together with the trimmed code.
            String pwMd5 = MD5.getMD5(mNewPwd.getText().toString().trim().getBytes());
            getPresenter().resetPwd(pwMd5, mEditYzml.getText().toString().trim());

        }
    }


    @Override
    public void getNoteCheckCodeSuccess() {
        toast("获取短信验证码中");
    }

    @Override
    public void getNoteCheckCodeError(ApiHttpException e) {
        toast(e.getMessage());
    }

    @Override
    public void getVoiceCheckCodeSuccess() {
        toast("获取语音验证码中");
    }

    @Override
    public void getVoiceCheckCodeError(ApiHttpException e) {
        toast(e.getMessage());
    }


    /**
     * The screen closes only on a successful reset; the error callbacks just show the exception
     * message and leave the inputs for another try.
     */
    @Override
    public void resetPwdSuccess() {
        toast("修改密码成功");
        finish();
    }

    @Override
    public void resetPwdError(ApiHttpException e) {
        toast(e.getMessage());
    }


    /**
     * Drives the SMS button: each tick disables it and shows whole seconds left, e.g. 42300 ms
     * shows 42秒; onFinish enables it again with a retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长 countDownInterval 时间间隔(一般为1000ms)
        }

        @Override
        public void onFinish() {// 完成
            mYzml.setText("重新验证");
            mYzml.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mYzml.setClickable(false);
            mYzml.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    /**
     * Same countdown as TimeCount but bound to the voice code button, so the two codes are
     * throttled separately.
     */
    class VoiceTimeCount extends CountDownTimer {
        public VoiceTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长 countDownInterval 时间间隔(一般为1000ms)
        }

        @Override
        public void onFinish() {// 完成
            mVoiceYzm.setText("重新验证");
            mVoiceYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mVoiceYzm.setClickable(false);
            mVoiceYzm.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
