/*
 * Shows a dish's properties, one row each, with a label telling whether the property is required
 * and multi-select, and a nested PropValueAdapter for its values. Value taps are screened here,
 * then reported to the ButtonClickListener as property row and value index. Nothing here sets
 * isChecked, so the listener makes the selection change.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.ui.holder.PropHolder;
import com.lanravex.clerkapp.util.ClickUtil;

import java.util.List;

public class PropAdapter extends DDBaseAdapter<PropsBean, PropHolder> {

    private ButtonClickListener mClickListener;

    public PropAdapter(List data) {
        super(data);
    }

    @Override
    public PropHolder getHolder() {
        return new PropHolder(R.layout.item_prop);
    }

    @Override
    protected void dataBindView(PropHolder holder, final PropsBean propsBean, final int position) {

        // Only the value 1 counts as set for is_required and is_multiple; any other number gives
        // the optional or single-choice label.
        if(propsBean.is_required == 1){
            if(propsBean.is_multiple == 1){
                holder.mPropName.setText(propsBean.p_name + "：（必选，可多选）");
            }else{
                holder.mPropName.setText(propsBean.p_name + "：（必选,单选）");
            }
        }else{
            if(propsBean.is_multiple == 1){
                holder.mPropName.setText(propsBean.p_name + "：（非必选,可多选）");
            }else{
                holder.mPropName.setText(propsBean.p_name + "：（非必选,单选）");
            }
        }

        final PropValueAdapter propValueAdapter = new PropValueAdapter(propsBean.values);
        holder.mPropValueListview.setAdapter(propValueAdapter);

        holder.mPropValueListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                if(ClickUtil.hasExecute()){
                    // 当前菜品是必选的 && 当前属性只选择了一个 && 点击位置是上一次点击位置，则return
                    PropsBean.ValuesBean checked_value = null;
                    int num = 0;
                    // A required property can't drop to zero picks: if exactly one value is
                    // checked and it is the one tapped, the tap is ignored. Example: with A
                    // checked and B not, tapping A returns here and tapping B goes on.
                    if(propsBean.is_required == 1 && propsBean.values!=null && propsBean.values.size()>0){
                        for (PropsBean.ValuesBean value : propsBean.values) {
                            if(value.isChecked){
                                checked_value = value;
                                num ++;
                            }
                        }
                        if(num ==1 && checked_value.p_value_id == propsBean.values.get(position1).p_value_id)
                            return;
                    }
                    // Redraws the values from the shared list, then reports position (this
                    // property's row) and position1 (the tapped value).
                    propValueAdapter.setDataAndRefresh(propsBean.values);
                    if(mClickListener != null){
                        mClickListener.click(position, position1);
                    }
                }
            }
        });
    }

    public void setButtonClickListener(ButtonClickListener l){
        mClickListener = l;
    }

    public static abstract class ButtonClickListener{
        public abstract void click(int position, int valuePosition);
    }
}
