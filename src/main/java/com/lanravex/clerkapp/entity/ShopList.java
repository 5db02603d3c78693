/*
 * Response holder for the list of shops, plus helpers that keep the chosen shop in preferences as
 * Gson JSON under the key "shopinfo".
 */
package com.lanravex.clerkapp.entity;

import com.lanravex.clerkapp.util.SpUtil;
import com.google.gson.Gson;

import java.util.List;

public class ShopList {

    /**
     * ret_code : 0
     * ret_msg : 返回成功
     */
    public int ret_code;
    public String ret_msg;
    public List<ShopsBean> shops;

    public static class ShopsBean {
        /**
         * shop_id : 32
         * parent_id : 0
         * pic_url :
         * dpay_support : 1
         */

        public int shop_id;
        public int parent_id;
        public String name;
        public String pic_url;
        public int dpay_support;
    }

    /**
     * Overwrites any shop saved before. Save, get and clear all use the same literal key, so
     * changing it in one place breaks the other two.
     */
    public static void saveShopInfo(ShopsBean shopsBean){
        Gson gson=new Gson();
        String shopinfo=gson.toJson(shopsBean);
        SpUtil.putString("shopinfo",shopinfo);
    }

    /**
     * Builds a new ShopsBean from the stored JSON on each call, so changes to the returned object
     * are lost unless saveShopInfo is called again.
     */
    public static ShopsBean getShopInfo(){
        String shopinfo=SpUtil.getString("shopinfo","");
        Gson gson=new Gson();
        return gson.fromJson(shopinfo,ShopsBean.class);
    }

    public static void clearShopinfo(){
        SpUtil.remove("shopinfo");
    }
}
