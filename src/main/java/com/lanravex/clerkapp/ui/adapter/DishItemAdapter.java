/*
 * Lists dish categories, shows an "xN" badge with each category's tNum only when it is above zero,
 * and highlights the row at selectedPosition.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.ui.holder.DishItemHolder;
import com.lanravex.clerkapp.util.SpUtil;

import java.util.List;

public class DishItemAdapter extends DDBaseAdapter<Dishes.ItemsBean, DishItemHolder> {

    /**
     * Starts at 0, so the first category is highlighted until the caller picks another.
     */
    private int selectedPosition = 0;

    public DishItemAdapter(List data) {
        super(data);
    }

    @Override
    public DishItemHolder getHolder() {
        return new DishItemHolder(R.layout.item_dish_type);
    }

    @Override
    protected void dataBindView(DishItemHolder holder, Dishes.ItemsBean itemsBean, int position) {
        holder.mDishTypeName.setText(itemsBean.itemname);
        // The text is always set, but a count of 0 hides the badge entirely.
        holder.mProNum.setText("x" + itemsBean.tNum);
        if (itemsBean.tNum > 0) {
            holder.mProNum.setVisibility(View.VISIBLE);
        } else {
            holder.mProNum.setVisibility(View.GONE);
        }

        if (selectedPosition == position) {
            holder.mDishTypeName.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
        } else {
            holder.mDishTypeName.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
        }
    }

    /**
     * Only stores the index, and rows change highlight when they are next bound, so the caller has
     * to refresh the list.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


}
