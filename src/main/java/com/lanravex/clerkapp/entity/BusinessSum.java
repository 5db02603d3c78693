/*
 * Response holder for a business summary. Money figures arrive as strings such as "0.00" and order
 * counts as ints, grouped as total, actual, discount, returned and exception figures, next to the
 * usual return code and message.
 */
package com.lanravex.clerkapp.entity;

public class BusinessSum {


    /**
     * ret_code : 0
     * ret_msg : 请求成功
     * totalAmount : 0.00
     * totalOrderNum : 0
     * actualAmount : 0.00
     * actualOrderNum : 0
     * discountAmount : 0.00
     * rebackAmount : 0.00
     * rebackOrderNum : 0
     * exceptionAmount : 0.00
     * exceptionOrderNum : 0
     */

    public int ret_code;
    public String ret_msg;
    public String totalAmount;
    public int totalOrderNum;
    public String actualAmount;
    public int actualOrderNum;
    public String discountAmount;
    public String rebackAmount;
    public int rebackOrderNum;
    public String exceptionAmount;
    public int exceptionOrderNum;

}
