/*
 * Response holder listing the packing boxes available for a product, each with its count and
 * prices.
 */
package com.lanravex.clerkapp.entity;

import java.util.List;

public class PackPro {

    /**
     * ret_code : 0
     * ret_msg : 返回成功
     * product_box_list : [{"box_id":76,"box_name":"纳米盒","box_number":0,"unit_price":0.01,"box_price":1,"shop_id":3468,"product_id":180070}]
     */

    public int ret_code;
    public String ret_msg;
    public List<ProductBoxListBean> product_box_list;

    public static class ProductBoxListBean {
        /**
         * box_id : 76
         * box_name : 纳米盒
         * box_number : 0
         * unit_price : 0.01
         * box_price : 1.0
         * shop_id : 3468
         * product_id : 180070
         */

        public int box_id;
        public String box_name;
        public int box_number;
        /**
         * unit_price and box_price are boxed Double. They are null when a response leaves them
         * out, and unboxing them then throws NullPointerException.
         */
        public Double unit_price;
        public Double box_price;
        public int shop_id;
        public int product_id;
    }
}
