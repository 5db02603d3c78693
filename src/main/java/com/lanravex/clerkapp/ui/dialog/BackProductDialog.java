/*
 * Shows a centered, full-width dialog where the user picks one of three return reasons and then
 * confirms or backs out. The constructor sets the layout, binds the views, highlights the default
 * reason and wires the clicks, in that order. Tapping a reason stores its index (0 to 2) in reason
 * and repaints the highlight. ddf_left passes that index to rightClick, while ddf_right calls
 * leftClick. Dismissing the dialog also unbinds its views.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.util.SpUtil;
import com.lanravex.clerkapp.util.ToastUtil;

public class BackProductDialog extends Dialog implements android.view.View.OnClickListener {


    private Context mContext;
    private ButtonClickListener mClickListener;

    @InjectView(R.id.ddf_left)
    TextView mDdfLeft;
    @InjectView(R.id.ddf_right)
    TextView mDdfRight;
    @InjectView(R.id.reason_one)
    TextView mReasonOne;
    @InjectView(R.id.reason_two)
    TextView mReasonTwo;
    @InjectView(R.id.reason_three)
    TextView mReasonThree;

    /**
     * Selected reason index, 0, 1 or 2 for reason_one to reason_three; starting at 0 makes the
     * first reason preselected.
     */
    private int reason = 0;

    /**
     * init must run before initView, because the views exist only after setContentView and
     * ButterKnife.inject looks them up there.
     */
    public BackProductDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
        init();
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // ddf_right closes the dialog first and then reports through leftClick.
        mDdfRight.setOnClickListener(v -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.leftClick();
            }
        });
        // ddf_left reports the current reason through rightClick before closing, so the listener
        // runs while the dialog is still showing. With no listener set, it just closes.
        mDdfLeft.setOnClickListener(v -> {
            if (mClickListener != null) {
                if (reason == -1) {
                    ToastUtil.toastS("请选择退菜原因");
                    return;
                }
                mClickListener.rightClick(reason);
            }
            dismiss();
        });

        mReasonOne.setOnClickListener(this);
        mReasonTwo.setOnClickListener(this);
        mReasonThree.setOnClickListener(this);
    }

    private void initData() {
        updateUI(reason);
    }

    protected void init() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_backproduct);
        setCanceledOnTouchOutside(false);
    }

    protected void initView() {
        ButterKnife.inject(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Nulls the injected TextViews after closing, so nothing may read them once the dialog is
        // dismissed.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.reason_one:
                reason = 0;
                updateUI(reason);
                break;
            case R.id.reason_two:
                reason = 1;
                updateUI(reason);
                break;
            case R.id.reason_three:
                reason = 2;
                updateUI(reason);
                break;
        }
    }

    /**
     * Gives the chosen view the bg_dish_type_click background and the other two
     * bg_dish_type_normal; a value outside 0 to 2 leaves all backgrounds unchanged.
     */
    private void updateUI(int reason) {
        switch (reason) {
            case 0:
                mReasonOne.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
                mReasonTwo.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                mReasonThree.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                break;
            case 1:
                mReasonOne.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                mReasonTwo.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
                mReasonThree.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                break;
            case 2:
                mReasonOne.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                mReasonTwo.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
                mReasonThree.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
                break;
        }
    }

    public BackProductDialog setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
        return this;
    }

    /**
     * Callback for the two buttons; rightClick receives the reason index, 0 to 2.
     */
    public static abstract class ButtonClickListener {
        public abstract void leftClick();

        public abstract void rightClick(int reason);
    }
}
