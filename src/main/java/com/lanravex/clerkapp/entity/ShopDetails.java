/*
 * Response holder for one shop's details: name, contact fields, two pairs of coordinates, a secret
 * key and an is_open_pack flag, next to the return code and message.
 */
package com.lanravex.clerkapp.entity;

public class ShopDetails {

    /**
     * id : 513
     * ret_code : 0
     * ret_msg : 返回成功
     */

    public int id;
    public String shop_name;
    public String address;
    public String mobile;
    public double b_longitude;
    public double b_latitude;
    public int g_longitude;
    public int g_latitude;
    public String minor_name;
    public String secret_key;
    public String linkman;
    public int ret_code;
    public String ret_msg;
    public int is_open_pack;
}
