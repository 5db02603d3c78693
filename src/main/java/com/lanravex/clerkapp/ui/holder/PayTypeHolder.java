/*
 * Holds the text, container and image of one pay type row so an adapter can set its label and
 * picture. Fields stay null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class PayTypeHolder extends BaseHolder {

    public TextView mPayType;
    public LinearLayout mPayTypeLl;
    public ImageView mPayTypePic;

    public PayTypeHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        mPayType = (TextView) mRootView.findViewById(R.id.pay_type);
        // A LinearLayout is expected under pay_type_ll. Any other view type there makes the cast
        // fail.
        mPayTypeLl = (LinearLayout) mRootView.findViewById(R.id.pay_type_ll);
        mPayTypePic = (ImageView) mRootView.findViewById(R.id.pay_type_pic);
    }
}
