/*
 * Lists the products of one order with the name, quantity, price and an "x" back_quantity badge,
 * and suits list their sub-products in brackets after the item name. The order-level status and
 * pay_code are fixed when the adapter is built, and together with each product's status they
 * decide whether the badge is shown.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.OrderDetails;
import com.lanravex.clerkapp.ui.holder.OrderDetailsHolder;

import java.util.List;

public class OrderDetailsAdapter extends DDBaseAdapter<OrderDetails.ProductsBean, OrderDetailsHolder> {

    private final String status;
    private final String mPay_code;

    public OrderDetailsAdapter(List data, String status, String pay_code) {
        super(data);
        this.status = status;
        this.mPay_code = pay_code;
    }

    @Override
    public OrderDetailsHolder getHolder() {
        return new OrderDetailsHolder(R.layout.item_order_detail);
    }

    @Override
    protected void dataBindView(OrderDetailsHolder holder, final OrderDetails.ProductsBean productsBean, final int position) {
        // Sub-products "Soup" and "Rice" under item "Set" give "Set(Soup,Rice)", because the
        // substring cuts the last comma.
        StringBuffer sb=new StringBuffer();
        if(productsBean.suit_products!=null&&productsBean.suit_products.size()>0){
            for (OrderDetails.ProductsBean.SuitProductBean suit_product : productsBean.suit_products) {
                sb.append(suit_product.sub_prod_name+",");
            }

            holder.mProductName.setText(productsBean.itemname+"("+sb.substring(0,sb.length()-1)+")");
        }else {
            holder.mProductName.setText(productsBean.itemname);
        }

        holder.mBackFlag.setText("x" + productsBean.back_quantity);
        // Badge visibility is set only when pay_code is "0": it is hidden for order status "-1"
        // and otherwise shown only for products with status 2. For any other pay code this method
        // leaves the visibility as it was.
        if ("0".equals(mPay_code)) {

            if ("-1".equals(status)) {
                holder.mBackFlag.setVisibility(View.GONE);
            } else {
                if (productsBean.status == 2) {
                    holder.mBackFlag.setVisibility(View.VISIBLE);
                } else {
                    holder.mBackFlag.setVisibility(View.GONE);
                }
            }
        }
        holder.mProductNum.setText("x" + productsBean.quantity);
        holder.mProductPrice.setText("￥" + productsBean.price);


    }


}
