/*
 * Keeps the signed-in user's mobile, token and login flag in preferences under the Constants.User
 * keys, and rebuilds a User from them.
 */
package com.lanravex.clerkapp.entity;

import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.util.SpUtil;

/**
 * <p>Title: User </p>
 * <p>Description: 用户信息 </p>
 */
public class User {
    public String mobile;
    public String token;
    public boolean isLogin;

    /**
     * 保存用户信息
     * @param user 实例
     */
    public static void saveUserInfo(User user){
        // Writes the three fields as separate entries. setIsLogin later changes only the flag and
        // leaves mobile and token in place.
        SpUtil.putString(Constants.User.MOBILE,user.mobile);
        SpUtil.putString(Constants.User.TOKEN,user.token);
        SpUtil.putBoolean(Constants.User.ISLOGIN,user.isLogin);
    }

    /**
     * 获取用户信息
     * @return user实例
     */
    public static User getUserInfo(){
        User user=new User();
        // Missing entries fall back to empty strings and false, so a user that was never saved
        // reads as logged out with an empty token rather than null.
        user.mobile=SpUtil.getString(Constants.User.MOBILE,"");
        user.token=SpUtil.getString(Constants.User.TOKEN,"");
        user.isLogin=SpUtil.getBoolean(Constants.User.ISLOGIN,false);
        return user;
    }

    /**
     * 获取登录状态
     * @return true：已登录
     */
    public static boolean isLogin(){
        return SpUtil.getBoolean(Constants.User.ISLOGIN,false);
    }

    /**
     * 设置登录状态
     * @param isLogin true：已登录
     */
    public static void setIsLogin(boolean isLogin){
        SpUtil.putBoolean(Constants.User.ISLOGIN,isLogin);
    }

}
