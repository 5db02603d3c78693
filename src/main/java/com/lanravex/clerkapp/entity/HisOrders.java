/*
 * Response holder for a list of past orders. Each OrdersBean keeps money amounts and times as
 * strings, as sent, and keeps status and pay_status as int codes next to their text descriptions.
 */
package com.lanravex.clerkapp.entity;

import java.util.List;

public class HisOrders {

    /**
     * ret_code : 0
     * ret_msg : 请求成功
     */

    public int ret_code;
    public String ret_msg;
    public List<OrdersBean> orders;

    public static class OrdersBean {
        /**
         * id : 138977
         * shop_id : 5424
         * status_desc : 未支付
         * status : 0
         * ordertime : 2016-09-08 18:34:47
         * predict_cooked_time :
         * original_price : 9.99
         * total_price : 44.22
         * pay_price : 40.63
         * pay_type_id : 16
         * send_addr : 0
         * gb_code : null
         * gbp_id : 0
         * recvtime :
         * dinein_flag : 1
         * food_code : null
         * subsidy_amt : 0
         * all_discount_amount : 0
         * pay_status : 0
         * pay_status_desc : 未支付
         */

        public int id;
        public int user_id;
        public int shop_id;
        public String status_desc;
        public int status;
        public String ordertime;
        public String predict_cooked_time;
        public String original_price;
        public String total_price;
        public String pay_price;
        public String pay_type_id;
        public String send_addr;
        /**
         * gb_code and food_code are typed Object because the sample only shows them as null, so no
         * concrete type is declared for either.
         */
        public Object gb_code;
        public int gbp_id;
        public String pay_url;
        public String recvtime;
        public String address;
        public String mobile;
        /**
         * dinein_flag is an int here, while ShoppingCart keeps its own dinein_flag as a String.
         */
        public int dinein_flag;
        public Object food_code;
        public String shopname;
        public String subsidy_amt;
        public String all_discount_amount;
        public int pay_status;
        public String pay_status_desc;
        public String pic_url;
        public String pay_code;
    }
}
