/*
 * Lists the groups of a set meal; each row labels the group and nests a SuitDishListAdapter for
 * its products. The group's selectNum is the shared running count. The nested adapter's plus and
 * minus callbacks change it here and push it back through setSelectNum, so the nested cap check
 * sees the group total. Property picks, plus and minus are each forwarded outward with this
 * group's row position added.
 */
package com.lanravex.clerkapp.ui.adapter;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.ui.holder.SuitDishHolder;

import java.util.List;
import java.util.Set;

public class SuitDishAdapter extends DDBaseAdapter<Dishes.ItemsBean.ProductsBean.SuitItemsBean, SuitDishHolder> {

    private ButtonClickListener mClickListener;  // 选择属性按钮监听
    private AddButtonClickListener mAddClickListener; // 加号按钮监听
    private DulButtonClickListener mDulClickListener; // 减号按钮监听

    public SuitDishAdapter(List<Dishes.ItemsBean.ProductsBean.SuitItemsBean> data) {
        super(data);
    }

    @Override
    public SuitDishHolder getHolder() {
        return new SuitDishHolder(R.layout.item_suit_item);
    }

    @Override
    protected void dataBindView(SuitDishHolder holder, final Dishes.ItemsBean.ProductsBean.SuitItemsBean suitItemsBean, final int position) {

        // Only the string "0" marks an optional group; any other value, null included, gives the
        // required label, and is_multiple doesn't change the text. Example: 5 products with
        // max_select_no "2" give name（必选）   5选2. suit_products must not be null, since its size is
        // read.
        if("0".equals(suitItemsBean.is_required)){
            // 非必选分组
            if("1".equals(suitItemsBean.is_multiple)){
                // 多选
                holder.mSuitDishName.setText(suitItemsBean.name+"（非必选）"+ "   " + suitItemsBean.suit_products.size()+"选"+suitItemsBean.max_select_no);
            }else{
                // 单选
                holder.mSuitDishName.setText(suitItemsBean.name+"（非必选）"+ "   " + suitItemsBean.suit_products.size()+"选"+suitItemsBean.max_select_no);
            }
        }else{
            // 必选分组
            if("1".equals(suitItemsBean.is_multiple)){
                // 多选
                holder.mSuitDishName.setText(suitItemsBean.name+"（必选）"+ "   " + suitItemsBean.suit_products.size()+"选"+suitItemsBean.max_select_no);
            }else{
                // 单选
                holder.mSuitDishName.setText(suitItemsBean.name+"（必选）"+ "   " + suitItemsBean.suit_products.size()+"选"+suitItemsBean.max_select_no);
            }
        }

        // The nested adapter is rebuilt on every bind with the group's current selectNum.
        // max_select_no is parsed there as an integer, so it must be a numeric string.
        final SuitDishListAdapter suitDishListAdapter = new SuitDishListAdapter(suitItemsBean.suit_products, suitItemsBean.selectNum, suitItemsBean.max_select_no);
        holder.mSuitListview.setAdapter(suitDishListAdapter);

        suitDishListAdapter.setButtonClickListener(new SuitDishListAdapter.ButtonClickListener() {
            @Override
            public void click(int suitItemProductPosition, int propPosition, Set<Integer> selects) {
                if(mClickListener != null){
                    mClickListener.click(suitItemsBean, position, suitItemProductPosition, propPosition, selects);
                }
            }
        });

        suitDishListAdapter.setAddButtonClickListener(new SuitDishListAdapter.AddButtonClickListener() {
            @Override
            public void click(final int productPosition) {
                // Runs after the nested adapter has checked the cap and raised product_num.
                // Raising selectNum and pushing it back keeps the next cap check on the group
                // total. Example: with max 2, a count of 1 becomes 2, so a further plus is
                // refused.
                suitItemsBean.selectNum++;
                suitDishListAdapter.setSelectNum(suitItemsBean.selectNum);
                if(mAddClickListener != null){
                    mAddClickListener.click(position, productPosition);
                }
            }
        });

        suitDishListAdapter.setDulButtonClickListener(new SuitDishListAdapter.DulButtonClickListener() {
            @Override
            public void click(int productPosition) {
                // Mirrors plus: it runs only when product_num was above zero, so the group count
                // falls by one for each unit removed.
                suitItemsBean.selectNum--;
                suitDishListAdapter.setSelectNum(suitItemsBean.selectNum);
                if(mDulClickListener != null){
                    mDulClickListener.click(position, productPosition);
                }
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

    /**
     * Property pick callback, carrying the group bean and its row, the product's index in the
     * group, the property row and the picked tag indexes.
     */
    public static abstract class ButtonClickListener{
        public abstract void click(Dishes.ItemsBean.ProductsBean.SuitItemsBean suitItemsBean, int position, int suitItemProductPosition, int propPosition, Set<Integer> selects);
    }

    public static abstract class AddButtonClickListener{
        public abstract void click(int position, int productPosition);
    }

    public static abstract class DulButtonClickListener{
        public abstract void click(int position, int productPosition);
    }
}
