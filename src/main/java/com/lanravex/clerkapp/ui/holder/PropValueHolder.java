/*
 * Caches the one text view of a value item, letting an adapter set its name without a lookup on
 * each bind. The field is null until initView runs.
 */
package com.lanravex.clerkapp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseHolder;

public class PropValueHolder extends BaseHolder {

    public TextView propValueName;

    public PropValueHolder(int viewLayoutId) {
        super(viewLayoutId);
    }

    @Override
    public void initView(View mRootView) {
        propValueName = (TextView) mRootView.findViewById(R.id.prop_value_name);
    }
}
