/*
 * Shows a centered, full-width two-button dialog that touches outside cannot cancel, and reports
 * presses through an optional ButtonClickListener. The constructor sets the window and content in
 * init before initView binds the buttons. initListener then attaches the handlers, and each one
 * dismisses first, which also unbinds the views.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravex.clerkapp.R;

public class PwdEdittDialog extends Dialog implements View.OnClickListener{
	@InjectView(R.id.ddf_left)
    TextView mDdfLeft;
	@InjectView(R.id.ddf_right)
    TextView mDdfRight;
    private ButtonClickListener mClickListener;
    private Context mContext;
    private int reason = -1;


	public PwdEdittDialog(Context context) {
		super(context);
        mContext = context;
		init();
		initView();
		initData();
		initListener();
	}

    /**
     * mDdfRight reports leftClick and mDdfLeft reports rightClick; with no listener a press only
     * dismisses.
     */
    private void initListener() {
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

    private void initData() {
    }

    protected void init() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The content is set here, ahead of initView, so injection can find both ids.
        setContentView(R.layout.dialog_pwd);
        setCanceledOnTouchOutside(false);
	}

    protected void initView() {
        ButterKnife.inject(this);
    }

	@Override
	public void dismiss() {
		super.dismiss();
		ButterKnife.reset(this);
	}

    @Override
    public void onClick(View v) {
    }


    public PwdEdittDialog setButtonClickListener(ButtonClickListener l){
        mClickListener = l;
        return this;
    }

    public static abstract class ButtonClickListener {
        public abstract void leftClick();
        public abstract void rightClick();
    }
}
