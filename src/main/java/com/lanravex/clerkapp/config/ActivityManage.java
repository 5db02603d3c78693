/*
 * Keeps one app-wide list of live BaseActivity instances and treats it as a stack whose last
 * element is the top screen. Activities are added and removed through addActivity and
 * removeActivity, and isActive, isTop and finishAll read that shared list. isForeground asks the
 * system ActivityManager instead. It uses the Context held by DDApplication, so it only works
 * after the application's onCreate has run.
 */
package com.lanravex.clerkapp.config;

import android.app.ActivityManager;
import android.content.Context;

import com.lanravex.clerkapp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ActivityManage </p>
 * <p>Description: activity管理 </p>
 */
public class ActivityManage {
    private static ActivityManage mActivityManage;//管理对象

    private ActivityManage(){
    }

    /**
     * Creates the one instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building their own.
     */
    public static ActivityManage getInstance(){
        if(mActivityManage==null){
            synchronized (ActivityManage.class){
                if(mActivityManage==null){
                    mActivityManage=new ActivityManage();
                }
            }
        }
        return mActivityManage;
    }

    /**
     * Activity栈
     */
    private ArrayList<BaseActivity> activityContainer=new ArrayList<>();

    public ArrayList<BaseActivity> getActivityContainer() {
        return activityContainer;
    }

    /**
     * Matches only the exact runtime class, so a subclass instance does not count; an empty list
     * gives false.
     */
    public boolean isActive(Class<? extends BaseActivity> clazz){
        boolean isActive=false;
        ArrayList<BaseActivity> container=getActivityContainer();
        for (BaseActivity activity : container) {
            if(activity.getClass()==clazz){
                isActive=true;
                break;
            }
        }
        return isActive;
    }

    /**
     * 判断当前实例是否处于栈顶
     * @param clazz 实例
     * @return true：处于栈顶；false：反之
     */
    public boolean isTop(Class<? extends BaseActivity> clazz){
        boolean isTop=false;
        // The top is the element added last. With an empty list the lookup is skipped and false is
        // returned.
        int stackCount=getActivityContainer().size();
        if (stackCount!=0){
            BaseActivity topActivity=getActivityContainer().get(stackCount-1);
            if (topActivity.getClass()==clazz){
                isTop=true;
            }
        }
        return isTop;
    }

    /**
     * 添加activity入栈
     * @param activity 实例
     */
    public void addActivity(BaseActivity activity){
        getActivityContainer().add(activity);
    }

    /**
     * 从栈内移除activity
     * @param activity 实例
     */
    public void removeActivity(BaseActivity activity){
        // Removes by equals, so only that instance goes; an activity that was never added is
        // ignored.
        getActivityContainer().remove(activity);
    }

    /**
     * 结束所有的activity
     */
    public void finishAll(){
        // Skips activities already finishing so finish is not called twice on them. This loop does
        // not take entries out of the list itself.
        for (BaseActivity activity : getActivityContainer()) {
            if(!activity.isFinishing()){
                activity.finish();
            }
        }
    }



    /**
     * 判断应用是否在前台
     * @return true:前台  false:后台
     */
    public boolean isForeground() {

        Context context= DDApplication.getInstance().getContext();
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
                .getRunningAppProcesses();
        // Looks for a process whose name equals this app's package name and whose importance is
        // IMPORTANCE_FOREGROUND. A null process list or no match gives false.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.processName.equals(context.getPackageName())
                        && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        }
        return isForeground;
    }
}
