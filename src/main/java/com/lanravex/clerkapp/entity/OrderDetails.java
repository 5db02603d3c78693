/*
 * Serializable order detail with its product lines, so a whole order can travel as an Intent extra
 * and back the refund screen.
 */
package com.lanravex.clerkapp.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * <p>Title: OrderDetails </p>
 * <p>Description: 订单详细 </p>
 */
public class OrderDetails implements Serializable {

    public int ret_code;
    public String ret_msg;
    public int id;
    public String send_addr;//桌台号
    public String ordertime;
    public String memo;
    public String total_price;
    public String all_discount_amount;
    public String back_memo;//退单原因
    public double back_amount;//退款金额
    public List<ProductsBean> products;

    public static class ProductsBean implements Serializable {
        public int id;//订单明细id，退菜时传
        public String itemname;
        /**
         * The portions that can still be refunded are quantity minus back_quantity.
         */
        public int quantity;
        public int back_quantity;//已退份数
        public String price;
        public int status;//2：有退菜
        public String package_name;
        public double box_price;
        public int box_number;
        public int package_number;
        public List<SuitProductBean> suit_products;

        /**
         * Selection state for the refund screen. isCheckedP marks a ticked line, and mSet holds
         * the chosen portion indices; the largest index plus one is the count to refund.
         */
        public boolean isCheckedP;
        public HashSet<Integer> mSet;

        public static class SuitProductBean implements Serializable {
            public String sub_prod_name;
        }
    }
}
