/*
 * Response holder for the menu. items holds categories, each with its products, and sales uses the
 * same category type. A product can carry property groups (PropsBean), per-combination prices
 * (PropPricesBean) and, for set meals, suit groups whose choices are SuitProductsBean. The product
 * and its nested price and suit types are Serializable, which requires every nested type they hold
 * to be Serializable too, as PropsBean is. Prices are kept as strings and converted only where
 * needed, as getPrice does.
 */
package com.lanravex.clerkapp.entity;

import java.io.Serializable;
import java.util.List;

public class Dishes {

    /**
     * ret_code : 0
     * closed : 0
     * favorites : []
     * if_discounted : 0
     * shopid : 3468
     * md5sum :
     */

    public int ret_code;
    public String ret_msg;
    public int closed;
    public int if_discounted;
    public String shopid;
    public String md5sum;
    public List<ItemsBean> items;
    /**
     * Typed as a wildcard list because the sample response only shows it empty, so its elements
     * have no declared type here.
     */
    public List<?> favorites;
    /**
     * Reuses ItemsBean, so sales entries have the same category-with-products shape as items.
     */
    public List<ItemsBean> sales;

    /**
     * One menu category with its products. In the sample, its id appears again as item_id on each
     * of its products.
     */
    public static class ItemsBean {
        /**
         * id : 8371808
         * itemname : 精品推荐
         * is_attach : 0
         * is_bind : 0
         * sale_status : 1
         * tNum : 1
         */

        public int id;
        public String itemname;
        public int is_attach;
        public int is_bind;
        public int sale_status;
        public String sale_time;
        public int tNum;
        public List<ProductsBean> products;

        /**
         * Serializable, so the whole product, together with its props, price combinations and suit
         * groups, can go through Java serialization. flags stays a wildcard list because the
         * sample only shows it empty.
         */
        public static class ProductsBean implements Serializable{
            /**
             * id : 192282343
             * item_id : 8371808
             * name : 加州牛肉堡
             * price : 22.00
             * flag : 0
             * flags : []
             * sales : 0
             * showcase : 0
             * hotlevel : 0
             * has_discount : 0
             * discount_price :
             * stop : 0
             * default_sku :
             * default_price :
             * b_src_pic_url :
             * b_ios_pic_url :
             * b_andr_pic_url :
             * flag_str : (必选)
             * is_gbp : 0
             * is_attach : 0
             * is_suit : 0
             * curr_price : 22.00
             * memo :
             * is_discount : 0
             * is_weight : 0
             * props : [{"p_name":"辣","p_name_id":2,"p_value":"中辣","p_value_id":65},{"p_name":"温度","p_name_id":70,"p_value":"常温","p_value_id":1392},{"p_name":"选择天数","p_name_id":71,"p_value":"两周","p_value_id":2121}]
             * curr_rate : 0
             * per_head : 0
             * price_type : 1
             * praise_number : 85
             * is_down : 0
             * dinein : 0
             * dinein_stop : 0
             * pNum : 1
             * dinein_down : 0
             * suit_items : [{"suit_id":9773042,"name":"汉堡","is_multiple":1,"max_select_no":1,"min_select_no":1,"suit_products":[{"product_id":1351272337,"product_name":"加州牛肉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":0,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272338,"product_name":"双层牛肉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":3,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272339,"product_name":"韩式鸡翅汉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":-2,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272340,"product_name":"慢烤鸡腿汉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":0,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]}]}]
             */

            public int id;
            public int item_id;
            public String name;
            public String price;//菜品价格
            public int flag;
            public int sales;
            public int showcase;
            public int hotlevel;
            public int has_discount;
            public String discount_price;//折扣价
            public int stop;//停售
            public String default_sku;
            public String default_price;
            public String b_src_pic_url;
            public String b_ios_pic_url;
            public String b_andr_pic_url;
            public String flag_str;
            public int is_gbp;
            public int is_attach;
            public int is_suit;
            public int dinein;//堂食
            public int dinein_stop;//1:堂食停售
            public int dinein_down;//1：堂食下架
            /**
             * curr_price is a separate string from price, though both read 22.00 in the sample.
             */
            public String curr_price;
            public String memo;
            public String big_pic;
            public String small_pic;
            public int is_discount;//1:有优惠 (0:无优惠)
            public int is_weight;//1:称重
            public int pNum;//当前点的数量
            /**
             * Reuses PropsBean, whose values list holds the choices for each property group of
             * this product.
             */
            public List<PropsBean> props;
            public List<?> flags;
            public int curr_rate;
            public int per_head;
            public int pic_show_patt;
            public int price_type;//菜品称价类型。0：称价；1：计件；2：计时
            public int praise_number;
            public int is_down;//0:没有下架 (1:下架)
            public List<SuitItemsBean> suit_items;
            public List<PropPricesBean> prop_prices;

            /**
             * One price entry for a combination of property values. In the sample, keys joins
             * name-id_value-id pairs with semicolons, and these match the p_name_id and p_value_id
             * pairs listed in props.
             */
            public static class PropPricesBean implements Serializable{
                /**
                 * id : 4316451
                 * keys : 2_65;70_1392;71_2121
                 * price : 0.00
                 * supply_no : 9
                 */

                public int id;
                public String keys;
                public String price;
                public int supply_no;
            }

            /**
             * Returns discount_price when it is non-null, non-empty and parses to more than zero;
             * otherwise it returns price. For example, "18.50" is returned as is, while "" or
             * "0.00" falls back to price. A discount_price that is not a number makes
             * Double.valueOf throw NumberFormatException. The result is the original string, not a
             * reformatted number.
             */
            public String getPrice(){
                if(discount_price!=null && !discount_price.isEmpty() && Double.valueOf(discount_price)>0){
                    return discount_price;
                }else {
                    return price;
                }
            }

            /**
             * One group within a set meal, with its candidate products. The selection limits and
             * flags are kept as strings, as sent. selectNum is not in the sample response, so it
             * starts at 0 and only changes if the app sets it.
             */
            public static class SuitItemsBean implements Serializable{
                /**
                 * suit_id : 9773042
                 * name : 汉堡
                 * is_multiple : 1
                 * max_select_no : 1
                 * min_select_no : 1
                 * suit_products : [{"product_id":1351272337,"product_name":"加州牛肉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":0,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272338,"product_name":"双层牛肉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":3,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272339,"product_name":"韩式鸡翅汉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":-2,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]},{"product_id":1351272340,"product_name":"慢烤鸡腿汉堡","default_sku":0,"default_price":"","default_checked":0,"product_num":1,"inc_price":0,"manual_price":0,"curr_dprice":0,"props":[],"prop_prices":[]}]
                 */

                public String suit_id;
                public String name;
                public String is_multiple;//0:多选 1:单选
                public String is_required;
                public String max_per_sel_no;
                public String max_select_no;
                public String min_select_no;
                public int selectNum;
                public List<SuitProductsBean> suit_products;

                /**
                 * One product that can be picked within a suit group. inc_price is a string that
                 * the sample shows as 0, 3 or -2, so it can be negative.
                 */
                public static class SuitProductsBean implements Serializable{
                    /**
                     * product_id : 1351272337
                     * product_name : 加州牛肉堡
                     * default_sku : 0
                     * default_price :
                     * default_checked : 0
                     * product_num : 1
                     * inc_price : 0
                     * curr_dprice : 0
                     * props : []
                     * prop_prices : []
                     */

                    public String product_id;
                    public String product_name;
                    public String default_sku;
                    public String default_price;
                    public String default_checked;
                    public int product_num;
                    public String inc_price;
                    public double propprice;//产品属性价格
                    public String curr_dprice;
                    public List<PropsBean> props;
                    public List<PropPricesBean> prop_prices;
                    /**
                     * dprice is not in the sample response and stays null unless set; isShowUI
                     * likewise starts false.
                     */
                    public String dprice;

                    public boolean isShowUI;
                }
            }
        }
    }
}
