/*
 * Plain response holder with a return code and message, a count of successes and a detail message.
 */
package com.lanravex.clerkapp.entity;

public class BackPro {

    /**
     * ret_code : 0
     * ret_msg : 退菜成功
     * success_count : 2
     * ret_detail_msg :
     */

    public int ret_code;
    public String ret_msg;
    public int success_count;
    public String ret_detail_msg;

}
