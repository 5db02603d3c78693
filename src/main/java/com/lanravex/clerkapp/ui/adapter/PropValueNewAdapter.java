/*
 * Lists a product's properties, each row a flow layout of tag labels. The tag selection is stored
 * back into the PropsBean's selects set, so a rebind restores it. Required properties start with
 * their first value picked. Each selection change goes to the ButtonClickListener with the
 * property row and the set of picked indexes. Single-choice rows allow one tag; the others have no
 * limit.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.ui.holder.PropValueNewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropValueNewAdapter extends DDBaseAdapter<PropsBean, PropValueNewHolder> {

    private ButtonClickListener mClickListener;

    public PropValueNewAdapter(List<PropsBean> data) {
        super(data);
    }

    @Override
    public PropValueNewHolder getHolder() {
        return new PropValueNewHolder(R.layout.item_new_prop);
    }

    @Override
    protected void dataBindView(PropValueNewHolder holder, PropsBean propsBean, final int position) {

        if(propsBean.is_required == 1){
            // On the first bind of a required property, index 0 is seeded as picked and checked,
            // so values must hold at least one entry here; later binds keep the stored set.
            if(propsBean.selects == null) {
                propsBean.selects = new HashSet<>();
                propsBean.selects.add(0);
                propsBean.values.get(0).isChecked = true;
            }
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

        MyTagAdapter myTagAdapter = new MyTagAdapter(propsBean.values);
        holder.mIdFlowlayout.setAdapter(myTagAdapter);

        if (propsBean.selects != null) {
            // 数据回写
            myTagAdapter.setSelectedList(propsBean.selects);
        }

        // Saves the library's set as the new selection and reports it. The listener is called
        // without a null check, so setButtonClickListener must come before any tap.
        holder.mIdFlowlayout.setOnSelectListener(selectPosSet -> {
            propsBean.selects = (HashSet<Integer>) selectPosSet;
            mClickListener.click(position, selectPosSet);
        });

        // In this flow layout library a limit of -1 means no limit; only is_multiple 0 restricts
        // the row to one tag.
        if(propsBean.is_multiple == 0)
            holder.mIdFlowlayout.setMaxSelectCount(1);
        else
            holder.mIdFlowlayout.setMaxSelectCount(-1);
    }

    public static class MyTagAdapter extends TagAdapter<PropsBean.ValuesBean> {

        public MyTagAdapter(List<PropsBean.ValuesBean> datas) {
            super(datas);
        }


        @Override
        public View getView(FlowLayout parent, int position, PropsBean.ValuesBean valuesBean) {
            TextView view = (TextView) View.inflate(parent.getContext(), R.layout.item_flow_layout, null);
            view.setText(valuesBean.p_value);
            return view;
        }
    }

    public void setButtonClickListener(ButtonClickListener l){
        mClickListener = l;
    }

    public static abstract class ButtonClickListener{
        public abstract void click(int propPosition, Set<Integer> selects);
    }
}
