package com.lanravex.clerkapp.entity;

/**
 * <p>Title: OrderSuccess </p>
 * <p>Description: 下单成功返回 </p>
 */
public class OrderSuccess {

    /**
     * ret_code : 0
     * ret_msg : add order ok
     * order_id : 172757
     * order_time : 2016-09-18 14:12:22
     * original_price : 10.00
     * total_price : 23.06
     * pay_price : 18.85
     * pay_code : 11
     * discount_amt : 4.21
     */

    public int ret_code;
    public String ret_msg;
    /**
     * The keys here are order_id and order_time, not OrderResult's orderid and ordertime. One
     * reply cannot fill both classes alike.
     */
    public String order_id;
    public String order_time;
    public String original_price;
    public String total_price;
    public String pay_price;
    public String pay_url;
    public String pay_code;
    public String discount_amt;
}
