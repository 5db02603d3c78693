/*
 * Shows a centered, full-width dialog with a settable title and two buttons. Each button closes
 * the dialog first and then reports through the listener. The constructor sets the layout, binds
 * the views and wires the clicks in that order, and dismissing unbinds the views again.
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

public class DefaultDialog extends Dialog implements android.view.View.OnClickListener {


    private Context mContext;
    private ButtonClickListener mClickListener;

    @InjectView(R.id.ddf_left)
    TextView mDdfLeft;
    @InjectView(R.id.ddf_right)
    TextView mDdfRight;
    @InjectView(R.id.tittle)
    TextView mTittle;


    private int reason = -1;

    public DefaultDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
        init();
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // ddf_right maps to leftClick and ddf_left to rightClick; dismiss runs before either
        // callback.
        mDdfRight.setOnClickListener(v -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.leftClick();
            }
        });
        mDdfLeft.setOnClickListener(v -> {
            dismiss();
            if (mClickListener != null) {
                mClickListener.rightClick();
            }
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only a String argument
     * reaches the layout's title view. It needs mTittle, which is null after dismiss, and returns
     * this for chaining.
     */
    public DefaultDialog setTitle(String str) {
        mTittle.setText(str);
        return this;
    }

    private void initData() {
    }

    protected void init() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_e);
        setCanceledOnTouchOutside(false);
    }

    protected void initView() {
        ButterKnife.inject(this);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the injected views, so the instance's views can't be used once it closes.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(android.view.View v) {
    }


    public DefaultDialog setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
        return this;
    }

    public static abstract class ButtonClickListener {
        public abstract void leftClick();

        public abstract void rightClick();
    }
}
