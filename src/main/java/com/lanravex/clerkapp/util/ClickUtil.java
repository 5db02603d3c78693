/*
 * Shared click debounce. lastTime is one static for all callers, so any accepted click blocks
 * every other one within the interval.
 */
package com.lanravex.clerkapp.util;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {
    private static long lastTime;

    public static boolean hasExecute() {
        return hasExecute(1000);
    }

    /**
     * @param ms 两次点击的最小间隔
     * @return false：距上次有效点击太近
     */
    public static boolean hasExecute(long ms) {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave lastTime unchanged.
        if (now - lastTime < ms) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
