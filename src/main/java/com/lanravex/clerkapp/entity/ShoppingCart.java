/*
 * Cart model that the app keeps in preferences as one JSON string under "json_cart".
 * saveShoppingCart writes the whole cart, getShoppingCart parses a fresh copy back and
 * clearShoppingCart deletes it, so edits to a loaded cart only last once it is saved again. Each
 * product line carries its prices, props and suit choices, plus client-side fields for UI state
 * and packing boxes.
 */
package com.lanravex.clerkapp.entity;

import com.lanravex.clerkapp.util.SpUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * <p>Title: ShoppingCart </p>
 * <p>Description: 购物车json </p>
 */
public class ShoppingCart {

    /**
     * product_totalnum : 4
     * disct_amount : 34.18
     * original_total_price : 24
     * total_price : 28
     * dinein_flag : 1
     * products : [{"id":176069,"product_id":9437382,"unit_price":4,"num":2,"price":4,"discount_price":2,"is_suit":0},{"discount_price":22.09,"box_id":28,"is_suit":1,"box_price":6,"num":1,"product_id":2528517215,"price":24,"unit_price":24},{"discount_price":3.09,"box_id":28,"is_suit":1,"box_price":1,"num":1,"product_id":2628984104,"price":6,"unit_price":6}]
     */

    public double disct_amount;//总优惠金额
    public double original_total_price;//原总价格
    public double total_price;//总账单（店价）
    public String dinein_flag;//0表示外卖，1表示堂食
    public String user_id;
    public String mobile;
    public int product_totalnum;//总菜品数量
    public String memo;
    public List<ProductsBean> products;

    /**
     * Serializable, like the PropsBean and Dishes beans it holds for props, prop_prices and
     * suit_items, and like HashSet.
     */
    public static class ProductsBean implements Serializable{
        /**
         * id : 176069
         * unit_price : 4
         * num : 2
         * price : 4
         * discount_price : 2
         * is_suit : 0
         */

        public int num;//菜品数量
        public double price;//原价（店价）
        public double original_price;
        public double discount_price;//折扣价
        public int is_suit;//表示套菜
        public int id;//菜品所属折扣表id（无就传0）
        public double unit_price;//单位价格

        public String name;//菜品名称
        public List<PropsBean> props;
        public List<Dishes.ItemsBean.ProductsBean.PropPricesBean> prop_prices;
        public List<Dishes.ItemsBean.ProductsBean.SuitItemsBean> suit_items;//套餐（是套餐才传）

        /**
         * mSelects, fianlPrice, isShowUI, isChecked and isPackable are not in the sample cart
         * JSON. saveShoppingCart still stores them, because Gson writes every non-transient field.
         */
        public HashSet<Integer> mSelects;
        public double fianlPrice;//计算后最终的商品金额
        public boolean isShowUI;//点击效果

        public int box_id;//打包盒id
        public String box_name;
        public int box_number;//打包盒数量
        public double propprice;
        public double box_price;//打包盒单价
        public boolean isChecked;
        public boolean isPackable;

        /**
         * Unlike the string-based getPrice in Dishes, this works on doubles: any discount_price
         * above 0 wins. With price 24 and discount_price 22.09 it returns 22.09, while 0 or a
         * negative value returns price.
         */
        public double getPrice(){
            if(discount_price>0){
                return discount_price;
            }else {
                return price;
            }
        }

    }

    /**
     * Replaces the whole stored cart in one write, client-side fields included.
     */
    public static void saveShoppingCart(ShoppingCart shoppingCart){
        Gson gson=new Gson();
        String cart=gson.toJson(shoppingCart);
        SpUtil.putString("json_cart",cart);
    }

    public static ShoppingCart getShoppingCart(){
        String cart=SpUtil.getString("json_cart","");
        Gson gson=new Gson();
        return gson.fromJson(cart,ShoppingCart.class);
    }

    public static void clearShoppingCart(){
        SpUtil.remove("json_cart");
    }
}
