/*
 * Renders each shopping-cart product as one row with its name, a bracketed option summary, its
 * price and its count, and passes taps on the row's add and Dul buttons to listeners set from
 * outside. For ordinary products the summary comes from the checked property values, and for suits
 * from the bundled products; dataBindView builds it. The two listeners sit in fields and may be
 * set or replaced at any time, and a tap while one is unset does nothing.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.ui.holder.CartListHolder;
import com.lanravex.clerkapp.util.StringUtil;

import java.util.List;

public class CartListAdapter extends DDBaseAdapter<ShoppingCart.ProductsBean, CartListHolder> {


    /**
     * Both listeners start null and are set only through the setters below, and each click handler
     * checks for null before calling.
     */
    private AddButtonClickListener mAddClickListener;
    private DulButtonClickListener mDulClickListener;

    public CartListAdapter(List data) {
        super(data);
    }

    @Override
    public CartListHolder getHolder() {
        return new CartListHolder(R.layout.item_cart_list);
    }

    @Override
    protected void dataBindView(CartListHolder holder, final ShoppingCart.ProductsBean productsBean, final int position) {
        // Collects a list of option texts where each entry ends in a comma, and the last comma is
        // cut off when the name is set.
        StringBuffer sb = new StringBuffer();
        // is_suit 0 marks an ordinary product, whose checked property values are listed, and any
        // other value lists the suit's component products instead.
        if (productsBean.is_suit == 0) {
            if (productsBean.props != null && productsBean.props.size() > 0) {
                for (PropsBean prop : productsBean.props) {
                    if (prop.values != null && prop.values.size() > 0) {
                        for (PropsBean.ValuesBean value : prop.values) {
                            if (value.isChecked) {
                                sb.append(value.p_value + ",");
                            }
                        }
                    }
                }
            }
        } else {
            if (productsBean.suit_items != null && productsBean.suit_items.size() > 0) {
                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suit_item : productsBean.suit_items) {
                    if (suit_item.suit_products != null && suit_item.suit_products.size() > 0) {
                        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suit_product : suit_item.suit_products) {
                            // A component counted more than once gets an "xN" suffix, so two of
                            // "Rice" give "Ricex2," while a single one gives just "Rice,".
                            if (suit_product.product_num > 1) {
                                sb.append(suit_product.product_name + "x" + suit_product.product_num + ",");
                            } else {
                                sb.append(suit_product.product_name + ",");
                            }
                        }
                    }
                }
            }
        }

        // With nothing collected only the name is shown, and otherwise the trailing comma is
        // dropped, so checked values "Large" and "Hot" turn the name "Tea" into "Tea(Large,Hot)".
        if (StringUtil.isEmpty(sb.toString().trim())) {
            holder.mProductName.setText(productsBean.name + "");
        } else {
            holder.mProductName.setText(productsBean.name + "(" + sb.substring(0, sb.length() - 1).trim() + ")");
        }
        holder.mProductPrice.setText("￥" + productsBean.fianlPrice);
        holder.mProductNum.setText(productsBean.num + "");

        // The handler captures this row's position, so the listener gets the index into the
        // adapter's data, not a product reference.
        holder.mAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddClickListener != null) {
                    mAddClickListener.click(position);
                }
            }
        });

        holder.mDulNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDulClickListener != null) {
                    mDulClickListener.click(position);
                }
            }
        });

    }

    public void setAddButtonClickListener(AddButtonClickListener l) {
        mAddClickListener = l;
    }

    public void setDulButtonClickListener(DulButtonClickListener l) {
        mDulClickListener = l;
    }

    public static abstract class AddButtonClickListener {
        public abstract void click(int position);
    }

    public static abstract class DulButtonClickListener {
        public abstract void click(int position);
    }

}
