/*
 * Lists dining areas, and each row holds its own grid of tables backed by a DeskAdapter, with a
 * toggle that shows every table or only the first four. The visible subset lives in each area's
 * new_tables list, which is filled once on first bind and refilled on each toggle, while isExpable
 * keeps the expanded state across rebinds. A tap on a table goes to the listener together with the
 * area bean and the area's position.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.ui.holder.DeskAreaHolder;

import java.util.ArrayList;
import java.util.List;

public class DeskAreaAdapter extends DDBaseAdapter<DeskTables.TablesBean, DeskAreaHolder> {

    private ButtonClickListener mClickListener;

    public DeskAreaAdapter(List data) {
        super(data);
    }

    @Override
    public DeskAreaHolder getHolder() {
        return new DeskAreaHolder(R.layout.item_desk_area);
    }

    @Override
    protected void dataBindView(final DeskAreaHolder holder, final DeskTables.TablesBean itemsBean, final int position) {
        holder.mDeskNum.setText(itemsBean.area_name);
        // A new inner adapter is made on every bind, so the toggle handler below refreshes this
        // instance and not one from an earlier bind.
        final DeskAdapter deskAdapter = new DeskAdapter(itemsBean.area_table);
        holder.mDeskList.setAdapter(deskAdapter);
        holder.mDeskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int tablePosition, long id) {
                // tablePosition indexes the shown list, which is either the start of area_table or
                // all of it, so the same index also points into area_table.
                if (mClickListener != null) {
                    mClickListener.click(itemsBean, tablePosition, position);
                }
            }
        });


        if (itemsBean.new_tables == null) {
            itemsBean.new_tables = new ArrayList<DeskTables.TablesBean.AreaTableBean>();

        }

        // isFirst stays set on the bean, so later rebinds keep new_tables as the toggle left it
        // instead of cutting it back to four.
        if (!itemsBean.isFirst) {
            itemsBean.isFirst = true;
            itemsBean.new_tables.clear();
            if (itemsBean.area_table.size() > 4) {//创建 底下前4个显示数据 下面add的时候不用管 因为第一次这里有数据了
                for (int i = 0; i < 4; i++) {
                    itemsBean.new_tables.add(itemsBean.area_table.get(i));
                }
            } else {
                itemsBean.new_tables.addAll(itemsBean.area_table);
            }

        }

        deskAdapter.setDataAndRefresh(itemsBean.new_tables);
        holder.mMore.setImageResource(itemsBean.isExpable ? R.drawable.more_shang : R.drawable.more_xia);

        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped and the list refilled: an area with 6 tables goes from 4
                // shown to 6 when expanded and back to tables 0 to 3 when collapsed, while an area
                // with 3 tables shows all 3 in both states.
                itemsBean.isExpable = !itemsBean.isExpable;
                itemsBean.new_tables.clear();
                if (itemsBean.isExpable) {
                    holder.mMore.setImageResource(R.drawable.more_shang);
                    itemsBean.new_tables.addAll(itemsBean.area_table);

                } else {
                    holder.mMore.setImageResource(R.drawable.more_xia);
                    if (itemsBean.area_table.size() > 4) {
                        for (int i = 0; i < 4; i++) {
                            itemsBean.new_tables.add(itemsBean.area_table.get(i));
                        }
                    } else {
                        itemsBean.new_tables.addAll(itemsBean.area_table);
                    }
                }

                deskAdapter.notifyDataSetChanged();

            }
        });

    }

    public void setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
    }

    public static abstract class ButtonClickListener {
        public abstract void click(DeskTables.TablesBean itemsBean, int position, int areaPosition);
    }


}
