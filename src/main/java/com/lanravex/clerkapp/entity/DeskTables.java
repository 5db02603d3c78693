/*
 * Response holder for the table list: tables is a list of area groups, each holding that area's
 * tables. Besides the fields filled from the response, the nested types carry client-side flags
 * for expanded, first and checked state.
 */
package com.lanravex.clerkapp.entity;

import java.util.List;

public class DeskTables {

    /**
     * ret_code : 0
     * ret_msg : 返回成功
     * tables : [{"area_table":[{"id":102,"area_name":"大厅1","table_name":"100005","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468}]},{"area_table":[{"id":104,"area_name":"大厅2","table_name":"100004","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468},{"id":105,"area_name":"大厅2","table_name":"100003","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468},{"id":106,"area_name":"大厅2","table_name":"100006","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468},{"id":107,"area_name":"大厅2","table_name":"100002","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468},{"id":108,"area_name":"大厅2","table_name":"100001","capacity":0,"repast_no":0,"is_occupied":0,"shop_id":3468}]}]
     */

    public int ret_code;
    public String ret_msg;
    public List<TablesBean> tables;

    /**
     * new_tables has the same element type as area_table. The sample response shows only
     * area_table; isExpable and isFirst are not in it either, so they start false unless the app
     * sets them.
     */
    public static class TablesBean {

        public String area_name;
        public List<AreaTableBean> area_table;
        public List<AreaTableBean> new_tables;
        public boolean isExpable;
        public boolean isFirst;//第一个分类默认展开

        public static class AreaTableBean {
            /**
             * id : 102
             * table_name : 100005
             * capacity : 0
             * repast_no : 0
             * is_occupied : 0
             * shop_id : 3468
             */
            public int id;
            public String table_name;
            public int capacity;
            public int repast_no;
            public int is_occupied;
            public int shop_id;

            /**
             * Not part of the sample response. It marks whether a table is selected and defaults
             * to false.
             */
            public boolean isChecked;

        }
    }
}
