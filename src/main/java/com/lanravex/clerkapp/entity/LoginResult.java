package com.lanravex.clerkapp.entity;

/**
 * <p>Title: LoginResult </p>
 * <p>Description: 登录结果 </p>
 */
public class LoginResult{

    /**
     * ret_code : 0
     * ret_msg : 返回成功
     */

    public int ret_code;
    public String ret_msg;
    /**
     * The sample lists only ret_code and ret_msg, so token and tmp_login may be null.
     */
    public String token;
    public String tmp_login;

}
