/*
 * Holds app-wide constants: timings in milliseconds, load-state codes, preference key names, cache
 * locations and the server base address.
 */
package com.lanravex.clerkapp.config;

import java.io.File;

/**
 * <p>Title: Constants </p>
 * <p>Description: 常量定义 </p>
 */
public interface Constants {

    long SPLASH_TIME = 2000L;//闪屏等待时间
    long SHOW_VIEW_OFFSET = 500L;//界面显示时间偏移量
    long EXIT_TIME = 2000L;//再次退出程序时间设置
    long DELAY = 200;//延时时间

    /**
     * SUCCESS, ERROR, EMPTY and LOADING are four distinct load-state codes, numbered 0 to 3.
     */
    int SUCCESS = 0;
    int ERROR = 1;
    int EMPTY = 2;
    int LOADING = 3;

    //LOG本地缓存文件夹名称
    String LOG_DIR_NAME = "dd_crashlog";

    //缓存文件夹
    File PATH_CACHE = new File(DDApplication.getInstance().getCacheDir(), "dd_cache");

    interface User {
        String MOBILE = "mobile";
        String TOKEN = "token";
        String ISLOGIN = "islogin";
    }

    String BASE_URL = "http://op.example/dd_mealorder/";

    //SharedPreferences
    public interface SP {
        String SP_FILE_NAME = "dd_sp";
    }
}
