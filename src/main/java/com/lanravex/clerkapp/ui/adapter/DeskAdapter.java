/*
 * Shows one area's tables as cells labelled with the table name, with a highlighted background
 * when a table's isChecked flag is set and a normal one otherwise. The checked table is chosen
 * elsewhere, and this adapter only reflects the flag each time a row is bound.
 */
package com.lanravex.clerkapp.ui.adapter;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.ui.holder.DeskHolder;
import com.lanravex.clerkapp.util.SpUtil;

import java.util.List;

public class DeskAdapter extends DDBaseAdapter<DeskTables.TablesBean.AreaTableBean, DeskHolder> {

    public DeskAdapter(List data) {
        super(data);
    }

    @Override
    public DeskHolder getHolder() {
        return new DeskHolder(R.layout.item_desk);
    }

    @Override
    protected void dataBindView(DeskHolder holder, DeskTables.TablesBean.AreaTableBean itemsBean, int position) {
        holder.mDeskNum.setText(itemsBean.table_name);
        if (itemsBean.isChecked) {
            holder.mDeskNum.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
        } else {
            holder.mDeskNum.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
        }

    }


}
