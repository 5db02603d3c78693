/*
 * Binds each product of an order to a row for choosing what to return. A row shows the name with
 * its suit parts, the remaining quantity, the price, a check box, and numbered portion tags.
 * Throughout, the remaining quantity is quantity minus back_quantity. Check and tag state are
 * stored on the product beans (isCheckedP, mSet), so rows rebuilt by notifyDataSetChanged or
 * recycling show them again. Changes go out through two callbacks, one for tag selections and one
 * for the check box.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.ui.holder.BackOrderDetailsHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackOrderDetailsAdapter extends DDBaseAdapter<OrderDetails.ProductsBean, BackOrderDetailsHolder> {
    /**
     * Receives tag selection changes; it is called without a null check, so it must be set before
     * any tag is tapped.
     */
    private ButtonClickListener mClickListener;
    /**
     * Receives check box changes; likewise called without a null check.
     */
    private ButtonClickListener1 mClickListener1;
    /**
     * Replaced on every bind, so it refers only to the most recently bound row's tags.
     */
    private MyTagAdapter myTagAdapter;

    public BackOrderDetailsAdapter(List datas) {
        super(datas);
    }

    @Override
    public BackOrderDetailsHolder getHolder() {
        return new BackOrderDetailsHolder(R.layout.item_back_order_detail);
    }

    @Override
    protected void dataBindView(BackOrderDetailsHolder holder, final OrderDetails.ProductsBean productsBean, final int position) {
        StringBuffer sb = new StringBuffer();
        if (productsBean.suit_products != null && productsBean.suit_products.size() > 0) {
            for (OrderDetails.ProductsBean.SuitProductBean suit_product : productsBean.suit_products) {
                    sb.append(suit_product.sub_prod_name +",");
            }
            // Cuts the trailing comma, so parts A and B give name(A,B).
            holder.mProductName.setText(productsBean.itemname+"("+sb.substring(0, sb.length() - 1)+")");
        } else {
            holder.mProductName.setText(productsBean.itemname);
        }
        // Shows what can still be returned, e.g. quantity 3 with 1 already returned shows x2.
        holder.mProductNum.setText("x" + (productsBean.quantity-productsBean.back_quantity));
        holder.mProductPrice.setText("￥" + productsBean.price);
        // With nothing left to return, the box is hidden but keeps its space, and the tag row is
        // removed.
        if (productsBean.quantity-productsBean.back_quantity==0){
            holder.mCheckbox.setVisibility(View.INVISIBLE);
            holder.mPackLl.setVisibility(View.GONE);
        }else {
            holder.mCheckbox.setVisibility(View.VISIBLE);
            // Tags appear only when more than one portion remains and the product is checked.
            if (productsBean.quantity - productsBean.back_quantity > 1&&productsBean.isCheckedP) {
                holder.mPackLl.setVisibility(View.VISIBLE);
            } else {
                holder.mPackLl.setVisibility(View.GONE);
            }
        }
        // Detaching the old listener first keeps setChecked from firing a recycled row's previous
        // callback.
        holder.mCheckbox.setOnCheckedChangeListener(null);
        holder.mCheckbox.setChecked(productsBean.isCheckedP);
        /**
         * 有多少份就生成多少个Tag
         */
        List<Integer> list = new ArrayList<Integer>();
        // One tag per remaining portion, labelled from 1: two remaining gives tags 1份 and 2份.
        for (int i = 0; i < (productsBean.quantity-productsBean.back_quantity); i++) {
            list.add(i + 1);
        }
        myTagAdapter = new MyTagAdapter(list);
        holder.mPackFlowLayout.setAdapter(myTagAdapter);

        // Restores tag choices made earlier for this product.
        if (productsBean.mSet != null) {
            myTagAdapter.setSelectedList(productsBean.mSet);
        }
        holder.mPackFlowLayout.setOnSelectListener(selectPosSet -> {
            // Stores the selected positions on the bean so a rebind restores them; the cast
            // assumes the layout passes a HashSet.
            productsBean.mSet = (HashSet<Integer>) selectPosSet;
            mClickListener.click(position,selectPosSet);
        });

        holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    productsBean.isCheckedP = isChecked;
                if (productsBean.quantity - productsBean.back_quantity > 1&&productsBean.isCheckedP) {
                    holder.mPackLl.setVisibility(View.VISIBLE);
                } else {
                    holder.mPackLl.setVisibility(View.GONE);
                }
                // The list is rebound before the callback reports the change.
                notifyDataSetChanged();
                mClickListener1.click(position,isChecked);
            }
        });

    }

    public void setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
    }

    /**
     * Callback for tag choices, given the row position and the selected tag positions.
     */
    public static abstract class ButtonClickListener {
        public abstract void click(int position, Set<Integer> set);
    }

    public void setButtonClickListener1(ButtonClickListener1 l) {
        mClickListener1 = l;
    }

    public static abstract class ButtonClickListener1 {
        public abstract void click(int position, boolean isChecked);
    }

    /**
     * Each tag view shows its portion number followed by 份.
     */
    public static class MyTagAdapter extends TagAdapter<Integer> {

        public MyTagAdapter(List<Integer> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Integer num) {
            TextView tv = (TextView) View.inflate(parent.getContext(), R.layout.item_tv, null);
            tv.setText(num + "份");
            return tv;
        }
    }
}
