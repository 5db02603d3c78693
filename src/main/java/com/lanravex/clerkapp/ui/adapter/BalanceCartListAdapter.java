/*
 * Binds cart products to settlement rows. Each row shows the name with its chosen options or suit
 * contents, the final price and the count. Plain packable products also get a check box and
 * numbered portion tags. The box shows only when isShowUI is set, is_suit is 0 and isPackable
 * holds; the tag row further needs the box checked and more than one item. Check state and tag
 * choices are written back to the bean (isChecked, mSelects), so refreshed and recycled rows show
 * them again. Both kinds of change are announced through two optional callbacks that take no
 * arguments.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.ui.holder.BalanceCartListHolder;
import com.lanravex.clerkapp.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BalanceCartListAdapter extends DDBaseAdapter<ShoppingCart.ProductsBean, BalanceCartListHolder> {

    private ButtonClickListener mClickListener;
    private ButtonClickListener1 mClickListener1;
    /**
     * Reassigned on every bind; the check box listener reads this field when clicked, not the
     * adapter made for its own row.
     */
    private MyTagAdapter myTagAdapter;

    public BalanceCartListAdapter(List datas) {
        super(datas);
    }

    @Override
    public BalanceCartListHolder getHolder() {
        return new BalanceCartListHolder(R.layout.item_balance_cart_list);
    }


    @Override
    protected void dataBindView(BalanceCartListHolder holder, final ShoppingCart.ProductsBean productsBean, final int position) {
        StringBuffer sb = new StringBuffer();
        // Plain products (is_suit 0) list their checked option values; suits list each sub-product
        // of every suit item.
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
                            if (suit_product.product_num > 1) {
                                // A sub-product with product_num 2 appears as namex2; a count of 1
                                // or less shows the name only.
                                sb.append(suit_product.product_name + "x" + suit_product.product_num + ",");
                            } else {
                                sb.append(suit_product.product_name + ",");
                            }
                        }
                    }
                }
            }
        }
        // With no option or part text the name stands alone; otherwise the trailing comma is cut,
        // so values hot and large give name(hot,large).
        if (StringUtil.isEmpty(sb.toString().trim())) {
            holder.mProductName.setText("" + productsBean.name);
        } else {
            holder.mProductName.setText(productsBean.name + "(" + sb.substring(0, sb.length() - 1).trim() + ")");
        }

        // Suits, products that cannot be packed, and rows not flagged isShowUI get no check box.
        if (productsBean.isShowUI && productsBean.is_suit == 0 && productsBean.isPackable) {
            holder.mCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckbox.setVisibility(View.GONE);
        }

        /**
         * 有多少份就生成多少个Tag
         */
        List<Integer> list = new ArrayList<>();
        // One tag per item: num 3 gives tags 1份, 2份 and 3份, and num 0 gives none.
        for (int i = 0; i < productsBean.num; i++) {
            list.add(i + 1);
        }
        myTagAdapter = new MyTagAdapter(list);
        holder.mPackFlowLayout.setAdapter(myTagAdapter);
        if (productsBean.mSelects != null) {
            myTagAdapter.setSelectedList(productsBean.mSelects);
        }
        holder.mPackFlowLayout.setOnSelectListener(selectPosSet -> {
            // The cast assumes the layout passes a HashSet; the bean keeps the choice for later
            // binds.
            productsBean.mSelects = (HashSet<Integer>) selectPosSet;
            // The callbacks are optional; with no listener set, the change is only stored.
            if (mClickListener != null) {
                mClickListener.click();
            }
        });

        holder.mProductPrice.setText("￥" + productsBean.fianlPrice);
        holder.mProductNum.setText("x" + productsBean.num);
        // The old listener of a recycled row is cleared before the box takes this item's state.
        holder.mCheckbox.setOnCheckedChangeListener(null);
        holder.mCheckbox.setChecked(productsBean.isChecked);
        holder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                productsBean.isChecked = isChecked;
                // Rebinding recomputes the tag row visibility, which is set at the end of the bind
                // and not inside this listener.
                notifyDataSetChanged();
                myTagAdapter.notifyDataChanged();
                if (mClickListener1 != null) {
                    mClickListener1.click();
                }

            }
        });
        // The tag row needs every condition of the check box, plus the box checked and at least
        // two items.
        if (productsBean.num > 1 && productsBean.isShowUI && productsBean.isChecked && productsBean.is_suit == 0 && productsBean.isPackable) {
            holder.mPackLl.setVisibility(View.VISIBLE);
        } else {
            holder.mPackLl.setVisibility(View.GONE);
        }
    }


    public void setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
    }

    /**
     * Signals a tag selection change; it carries no data because the choice is already stored in
     * mSelects.
     */
    public static abstract class ButtonClickListener {
        public abstract void click();
    }

    public void setButtonClickListener1(ButtonClickListener1 l) {
        mClickListener1 = l;
    }

    public static abstract class ButtonClickListener1 {
        public abstract void click();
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
