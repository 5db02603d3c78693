package com.lanravex.clerkapp.entity;

/**
 * <p>Title: OrderResult </p>
 * <p>Description: 下单结果 </p>
 */
public class OrderResult {

    /**
     * ret_code : 805
     * ret_msg : 下单失败，损耗超损耗上限
     * orderid :
     * ordertime :
     * original_price : 0.00
     * total_price : 0.00
     * pay_price : 0.00
     * discount_amt : 0.00
     */

    public int ret_code;
    public String ret_msg;
    /**
     * Empty when the order fails (see the sample with ret_code 805), and ordertime is empty too.
     * The amounts then read "0.00", so check ret_code first.
     */
    public String orderid;
    public String ordertime;
    public String original_price;
    public String total_price;
    public String pay_price;
    public String discount_amt;
}
