/*
 * Pager adapter for three home pages whose fragments come from MainFragmentFactory by position;
 * getCount fixes the page count at 3.
 */
package com.lanravex.clerkapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanravex.clerkapp.factory.MainFragmentFactory;

/**
 * 首页三个页面
 */
public class HomeAdapter extends FragmentPagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MainFragmentFactory.createFragment(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
