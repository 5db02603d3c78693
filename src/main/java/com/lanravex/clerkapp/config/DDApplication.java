/*
 * Application subclass that stores itself in a static field, so other code can reach the app and
 * its Context through getInstance. It installs the crash handler at start-up and holds app-wide
 * static values that other code reads and writes directly.
 */
package com.lanravex.clerkapp.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DDApplication extends Application {
    private Context context;
    private static DDApplication mDDApplication;//本类对象
    public static boolean is_parent=false;
    public static String parent_id="";
    public static boolean BACK=false;
    public static String pay_type_id="";//支付方式id
    public boolean RELOGIN = false;
    public static String DESK_NUM="";//桌注号

    public Context getContext(){
        return context;
    }

    public static DDApplication getInstance(){
        return mDDApplication;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // initObj must run first, because getInstance returns null until it does; it therefore
        // comes before any code that may reach the app through it.
        initObj();//初始化管理对象
        initCrashHandler();//异常处理
    }



    private void initCrashHandler() {
        CrashHandler.getInstance().init(this);
    }

    /**
     * 判断当前应用是否是debug状态
     * @return true：debug
     */
    public boolean isApkDebugable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. Any exception is swallowed and
        // reported as not debuggable.
        try {
            ApplicationInfo info= getApplicationInfo();
            return (info.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * 初始化管理对象
     */
    private void initObj() {
        mDDApplication=this;
        context=this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
