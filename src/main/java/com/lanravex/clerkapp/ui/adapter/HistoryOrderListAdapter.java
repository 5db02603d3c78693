/*
 * Lists past orders with the table address, time, paid amount and a status label, and hands taps
 * to two listeners. One, on the row layout, gets the id, the order and its send_addr, and the
 * other, on the details control, gets the id with the status, payment and price fields.
 * dataBindView picks the label through a fixed order of checks on status, pay_code and pay_status.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.view.View;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.DDBaseAdapter;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.ui.holder.HistoryOrderHolder;
import com.lanravex.clerkapp.util.ColorUtil;

import java.util.List;

public class HistoryOrderListAdapter extends DDBaseAdapter<HisOrders.OrdersBean, HistoryOrderHolder> {

    private ButtonClickListener mClickListener;
    private ButtonClickListenerL mClickListenerL;

    public HistoryOrderListAdapter(List data) {
        super(data);
    }

    @Override
    public HistoryOrderHolder getHolder() {
        return new HistoryOrderHolder(R.layout.item_order);
    }

    @Override
    protected void dataBindView(HistoryOrderHolder holder, final HisOrders.OrdersBean hisOrders, int position) {
        holder.mDeskNum.setText(hisOrders.send_addr + "");
        holder.mDetailsTime.setText(hisOrders.ordertime);
        holder.mDetailsPrice.setText("实付：￥" + hisOrders.pay_price);

        // Status is checked before payment, so status -1 or 30 wins whatever pay_code or
        // pay_status hold.
        if (hisOrders.status == -1) {
            holder.mStatus.setText("已退单");
            holder.mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));

        } else if (hisOrders.status == 30) { //异常订单
            holder.mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
            holder.mStatus.setText("异常");
        } else if ("1".equals(hisOrders.pay_code)) {
            holder.mStatus.setTextColor(ColorUtil.getColor(R.color.red_s1));
            // Red is set first and only the pay_status 1 case switches back to black. For example,
            // pay_code "1" with pay_status 2 shows "支付失败" in red, and a pay_status with no branch,
            // such as 0, shows "异常" in red.
            if (hisOrders.pay_status == -1) {
                holder.mStatus.setText("未支付");

            } else if (hisOrders.pay_status == 2) {
                holder.mStatus.setText("支付失败");
            } else if (hisOrders.pay_status == 1) {
                holder.mStatus.setText("已完成");
                holder.mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
            } else {
                holder.mStatus.setText("异常");
            }

        } else {
            holder.mStatus.setText("已完成");
            holder.mStatus.setTextColor(ColorUtil.getColor(R.color.black_s1));
        }

        // The handlers capture this row's order bean, so they report that order even if positions
        // shift later.
        holder.mOrderDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListenerL != null) {
                    mClickListenerL.click(hisOrders.id, hisOrders, hisOrders.send_addr);
                }
            }
        });

        holder.mOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.click(hisOrders.id,hisOrders.status, hisOrders.pay_status, hisOrders.pay_url,hisOrders.total_price,hisOrders.pay_code,hisOrders.pay_type_id);
                }
            }
        });


    }

    public void setButtonClickListener(ButtonClickListener l) {
        mClickListener = l;
    }

    public void setButtonClickListenerL(ButtonClickListenerL l) {
        mClickListenerL = l;
    }


    public static abstract class ButtonClickListenerL {
        public abstract void click(int id, HisOrders.OrdersBean hisOrders,String sendAddr);
    }

    public static abstract class ButtonClickListener {
        public abstract void click(int id,int status,int pay_status,String payUrl,String totalPrice,String payCode,String payTypeId);
    }


}
