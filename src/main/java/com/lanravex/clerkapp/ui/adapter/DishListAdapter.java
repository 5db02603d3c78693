/*
 * Lists the dishes of a category with the name, the price from getPrice() and an "xN" badge of
 * pNum that stays hidden unless pNum is above zero, and the rows have no click handling here.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.ui.holder.DishListHolder;

import java.util.List;

public class DishListAdapter extends DDBaseAdapter<Dishes.ItemsBean.ProductsBean, DishListHolder> {


    public DishListAdapter(List data) {
        super(data);
    }

    @Override
    public DishListHolder getHolder() {
        return new DishListHolder(R.layout.item_dish_list);
    }

    @Override
    protected void dataBindView(DishListHolder holder, final Dishes.ItemsBean.ProductsBean productsBean, final int position) {
        holder.mDishName.setText(productsBean.name);
        holder.mDishPrice.setText("￥" + productsBean.getPrice());
        holder.mProNum.setText("x" + productsBean.pNum);
        // pNum 2 shows "x2", while pNum 0 still sets the text "x0" but hides it.
        if (productsBean.pNum > 0) {
            holder.mProNum.setVisibility(View.VISIBLE);
        } else {
            holder.mProNum.setVisibility(View.GONE);
        }

    }


}
