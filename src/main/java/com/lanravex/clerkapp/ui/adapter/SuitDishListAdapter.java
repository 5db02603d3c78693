/*
 * Lists the products of one set-meal group, each with an optional surcharge in its name and plus
 * and minus controls for its product_num. Each product also has a nested PropValueNewAdapter for
 * its properties, shown only while at least one unit is picked. The group-wide selectNum is read
 * for the cap but never raised here; the owner must update it through setSelectNum from the add
 * and minus callbacks. Property picks are passed up with this product's index.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.ui.holder.SuitDishListHolder;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.util.ToastUtil;

import java.util.List;
import java.util.Set;

public class SuitDishListAdapter extends DDBaseAdapter<Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean, SuitDishListHolder> {

    private int selectNum; // 当前已选择数量
    private int max_select_no; // 菜品可选择的最大数量
    private ButtonClickListener mClickListener;  // 属性选择监听
    private AddButtonClickListener mAddClickListener; // 加号监听
    private DulButtonClickListener mDulClickListener; // 减号监听
    public SuitDishListAdapter(List<Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean> data, int selectNum, String max_select_no) {
        super(data);
        this.selectNum = selectNum;
        // Integer.valueOf throws NumberFormatException unless max_select_no is a numeric string.
        this.max_select_no = Integer.valueOf(max_select_no);
    }

    @Override
    public SuitDishListHolder getHolder() {
        return new SuitDishListHolder(R.layout.item_suit_prop);
    }


    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }



    @Override
    protected void dataBindView(SuitDishListHolder holder, final Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suitProductsBean, final int position) {

        // 如果 inc_price 的值等于0，则不显示
        Double incPrice = Double.valueOf(StringUtil.isEmpty(String.valueOf(suitProductsBean.inc_price)) ? "0" : String.valueOf(suitProductsBean.inc_price));
        // An empty inc_price counts as 0. Example: inc_price 3 gives name(加￥3).
        if(incPrice != 0){
            holder.mSuitDishName.setText(suitProductsBean.product_name+"(加￥"+ suitProductsBean.inc_price+")");
        }else{
            holder.mSuitDishName.setText(suitProductsBean.product_name);
        }

        // 控制属性是否展示
        if(suitProductsBean.isShowUI){
            holder.mSuitPropValueGridview.setVisibility(View.VISIBLE);
        }else{
            holder.mSuitPropValueGridview.setVisibility(View.GONE);
        }

        PropValueNewAdapter propValueNewAdapter = new PropValueNewAdapter(suitProductsBean.props);
        holder.mSuitPropValueGridview.setAdapter(propValueNewAdapter);

        propValueNewAdapter.setButtonClickListener(new PropValueNewAdapter.ButtonClickListener() {
            @Override
            public void click(int propPosition, Set<Integer> selects) {
                // Called without a null check, so setButtonClickListener must run before any
                // property pick.
                mClickListener.click(position, propPosition, selects);
            }
        });

        holder.mProductNum.setText("" + suitProductsBean.product_num);


        holder.mAddNum.setOnClickListener((v) -> {

            // Refused only when the group count equals max_select_no exactly. Example: max 2 with
            // 2 already picked shows a toast and changes nothing.
            if(selectNum == max_select_no){
                ToastUtil.toastS("菜品只能选择"+max_select_no+"份");
                return;
            }

            suitProductsBean.product_num ++;

            // The first unit shows the property grid; notifyDataSetChanged asks for all rows to be
            // redrawn so the visibility taken from isShowUI takes effect.
            if(suitProductsBean.product_num == 1){
                suitProductsBean.isShowUI = true;
                notifyDataSetChanged();
            }

            holder.mProductNum.setText("" + suitProductsBean.product_num);
            if(mAddClickListener != null) {
                mAddClickListener.click(position);
            }
        });

        holder.mDulNum.setOnClickListener((v) -> {

            // Minus does nothing at zero, so product_num never goes negative and the owner's count
            // is not lowered for a unit that was never added.
            if(suitProductsBean.product_num == 0){
                return;
            }

            suitProductsBean.product_num --;

            // Back at zero, the grid hides again through the same full redraw.
            if(suitProductsBean.product_num == 0){
                suitProductsBean.isShowUI = false;
                notifyDataSetChanged();
            }

            holder.mProductNum.setText("" + suitProductsBean.product_num);
            if(mDulClickListener != null){
                mDulClickListener.click(position);
            }
        });
    }

    public void setButtonClickListener(ButtonClickListener l){
        mClickListener = l;
    }

    public void setAddButtonClickListener(AddButtonClickListener l){
        mAddClickListener = l;
    }

    public void setDulButtonClickListener(DulButtonClickListener l){
        mDulClickListener = l;
    }


    public static abstract class ButtonClickListener{
        public abstract void click(int productPosition, int propPosition, Set<Integer> selects);
    }

    public static abstract class AddButtonClickListener{
        public abstract void click(int productPosition);
    }

    public static abstract class DulButtonClickListener{
        public abstract void click(int productPosition);
    }
}
