/*
 * One product property group together with its possible values. selects can record the chosen
 * value ids, and each ValuesBean also carries its own checked flag.
 */
package com.lanravex.clerkapp.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class PropsBean implements Serializable {

    public int p_name_id;
    public String p_name;
    public int is_required;
    public int is_multiple;

    public int is_sku;
    public int is_affects_prices;

    /**
     * As a HashSet, selects holds each id at most once and keeps no order.
     */
    public HashSet<Integer> selects;

    public List<ValuesBean> values;

    public PropsBean() {
    }

    public static class ValuesBean implements Serializable {
        /**
         * Leaves isChecked false; the three-argument constructor sets it explicitly.
         */
        public ValuesBean(String p_value, int p_value_id) {
            this.p_value = p_value;
            this.p_value_id = p_value_id;
        }

        public ValuesBean(String p_value, int p_value_id,boolean isChecked) {
            this.p_value = p_value;
            this.p_value_id = p_value_id;
            this.isChecked = isChecked;
        }

        public int p_value_id;
        public String p_value;
        public boolean isChecked;
    }
}
