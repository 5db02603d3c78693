/*
 * Draws one property's values as labels, with a background that shows whether each value's
 * isChecked flag is set. It only reads the flag, so a selection change appears once whoever
 * changes isChecked has the list redrawn.
 */
package com.lanravex.clerkapp.ui.adapter;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.ui.holder.PropValueHolder;
import com.lanravex.clerkapp.util.SpUtil;

import java.util.List;

public class PropValueAdapter extends DDBaseAdapter<PropsBean.ValuesBean, PropValueHolder> {

    public PropValueAdapter(List<PropsBean.ValuesBean> data) {
        super(data);
    }

    @Override
    public PropValueHolder getHolder() {
        return new PropValueHolder(R.layout.item_prop_value);
    }

    @Override
    protected void dataBindView(PropValueHolder holder, PropsBean.ValuesBean valuesBean, int position) {
        holder.propValueName.setText(valuesBean.p_value);

        // Checked values get the clicked background and all others the normal one, so every bind
        // sets the look afresh.
        if(valuesBean.isChecked){
            holder.propValueName.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
        }else{
            holder.propValueName.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
        }
    }
}
