/*
 * Pager adapter for four order history tabs; titles and fragments are matched by the same
 * position.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanravex.clerkapp.ui.fragment.AllOrderFragment;
import com.lanravex.clerkapp.ui.fragment.BackedOrderFragment;
import com.lanravex.clerkapp.ui.fragment.CompletedOrderFragment;
import com.lanravex.clerkapp.ui.fragment.UnNormalOrderFragment;

/**
 * 历史订单的四个分类
 */
public class HistoryOrderManagerAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"全部", "已完成", "异常", "已退单"};

    public HistoryOrderManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any unmatched position, gives the all-orders page. Cases 1 to 3 follow
        // the order of titles, and each call makes a new fragment.
        switch (position) {
            case 1:
                return new CompletedOrderFragment();
            case 2:
                return new UnNormalOrderFragment();
            case 3:
                return new BackedOrderFragment();
            default:
                return new AllOrderFragment();
        }
    }

    @Override
    public int getCount() {
        // The count comes from titles, so a new tab needs both a title and a case.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
