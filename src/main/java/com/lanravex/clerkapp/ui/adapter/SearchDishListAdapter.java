/*
 * Binds search results as dish rows using the shared dish list layout. Each row gets the product
 * name and a yen-prefixed price from getPrice(). The quantity view that layout holds is hidden on
 * every bind, so result rows show no count.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.ui.holder.DishListHolder;

import java.util.List;

public class SearchDishListAdapter extends DDBaseAdapter<Dishes.ItemsBean.ProductsBean, DishListHolder> {

    public SearchDishListAdapter(List data) {
        super(data);
    }

    @Override
    public DishListHolder getHolder() {
        return new DishListHolder(R.layout.item_dish_list);
    }

    @Override
    protected void dataBindView(DishListHolder holder, Dishes.ItemsBean.ProductsBean productsBean, int position) {
        holder.mDishName.setText(productsBean.name);
        holder.mDishPrice.setText("￥"+productsBean.getPrice());

        holder.mProNum.setVisibility(View.GONE);
    }
}
