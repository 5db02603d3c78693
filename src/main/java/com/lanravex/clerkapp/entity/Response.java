package com.lanravex.clerkapp.entity;

/**
 * <p>Title: Response </p>
 * <p>Description: 网络返回封装 </p>
 */
public class Response<T> {
    public static final int SUCCESS=0;

    public T data;
    public int ret_code;//0:成功
    public String ret_msg;
    public String orderid;
    public String pay_status;

    /**
     * True only for ret_code 0. A reply without ret_code also counts as success, because the int
     * defaults to 0.
     */
    public boolean isSuccess(){
        return ret_code==SUCCESS;
    }

}
