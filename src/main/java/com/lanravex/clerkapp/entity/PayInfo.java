/*
 * Response holder for the payment methods a shop offers, each with an id, name, image address and
 * sort value.
 */
package com.lanravex.clerkapp.entity;

import java.util.List;

public class PayInfo {

    /**
     * ret_code : 0
     * ret_msg : 返回成功
     */

    public int ret_code;
    public String ret_msg;
    public List<PayInfosBean> pay_infos;

    public static class PayInfosBean {
        /**
         * id : 5001
         * shop_id : 32
         * pay_name : 现金支付
         * sort : 99
         */

        public int id;
        public int shop_id;
        public String pay_name;
        public String img_url;
        public int sort;
    }
}
