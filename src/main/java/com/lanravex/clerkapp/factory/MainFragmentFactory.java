/*
 * Caches one fragment per tab index. createFragment builds a fragment on first request for an
 * index and returns the same instance afterwards, until removeAll clears the cache.
 */
package com.lanravex.clerkapp.factory;

import android.util.SparseArray;

import com.lanravex.clerkapp.base.BaseFragment;
import com.lanravex.clerkapp.ui.fragment.HistoryOrderFragment;
import com.lanravex.clerkapp.ui.fragment.HomeOrderFragment;
import com.lanravex.clerkapp.ui.fragment.UserCenterFragment;

/**
 * Fragment工厂
 */
public class MainFragmentFactory {
    public static final int ORDER = 0;//首页=下单
    public static final int HISTORYORDER = 1;//历史订单
    public static final int MY = 2;//我的
    /**
     * Static and shared across the process, so cached fragments outlive any single activity until
     * removeAll runs.
     */
    public static SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static void removeAll(){
        fragments.clear();
    }

    public static BaseFragment createFragment(int index) {
        BaseFragment fragment = fragments.get(index);
        if (fragment == null) {
            // An index other than 0, 1 or 2 leaves fragment null. That null is stored and
            // returned, and because get yields null again, the switch runs on every such call.
            switch (index) {
                case ORDER:
                    fragment = new HomeOrderFragment();
                    break;
                case HISTORYORDER:
                    fragment = new HistoryOrderFragment();
                    break;
                case MY:
                    fragment = new UserCenterFragment();
                    break;
            }
            fragments.put(index, fragment);
        }
        return fragment;
    }
}
