/*
 * Lists payment methods with the name, an icon loaded from img_url and a highlighted background
 * for the row at selectedPosition. The bundled drawable passed with each load is chosen by an
 * exact match of pay_name against five fixed strings, with R.drawable.other for any other name.
 */
package com.lanravex.clerkapp.ui.adapter;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.ui.holder.PayTypeHolder;
import com.lanravex.clerkapp.util.ImageLoadUtil;
import com.lanravex.clerkapp.util.SpUtil;

import java.util.List;

public class PayTypeAdapter extends DDBaseAdapter<PayInfo.PayInfosBean, PayTypeHolder> {

    private ButtonClickListener mClickListener;

    /**
     * Starts at 0, so the first method is highlighted until setSelectedPosition is called. That
     * setter only stores the index, so the list has to be refreshed before the new highlight
     * shows.
     */
    private int selectedPosition = 0;

    public PayTypeAdapter(List data) {
        super(data);
    }

    @Override
    public PayTypeHolder getHolder() {
        return new PayTypeHolder(R.layout.item_pay_type);
    }

    @Override
    protected void dataBindView(PayTypeHolder holder, final PayInfo.PayInfosBean payInfosBean, final int position) {
        holder.mPayType.setText(payInfosBean.pay_name);

        // Matching uses equals on the literal names, so a name with extra spaces or a different
        // spelling falls through to the last branch and gets R.drawable.other.
        if ("微信".equals(payInfosBean.pay_name)) {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.weixin);

        } else if ("免单".equals(payInfosBean.pay_name)) {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.free);


        } else if ("支付宝".equals(payInfosBean.pay_name)) {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.zhifubao);

        } else if ("现金".equals(payInfosBean.pay_name)) {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.cash);

        } else if ("银行卡".equals(payInfosBean.pay_name)) {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.card);


        } else {
            ImageLoadUtil.builder().loadNetImage(payInfosBean.img_url, holder.mPayTypePic, R.drawable.other);

        }

        // Each bind sets one of the two backgrounds, so a reused row never keeps an earlier
        // highlight.
        if (selectedPosition == position) {
            holder.mPayTypeLl.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_click));
        } else {
            holder.mPayTypeLl.setBackgroundDrawable(SpUtil.getResources().getDrawable(R.drawable.bg_dish_type_normal));
        }
    }

    public void setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
    }


    public static abstract class ButtonClickListener {
        public abstract void click(int position,int payPosition);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
