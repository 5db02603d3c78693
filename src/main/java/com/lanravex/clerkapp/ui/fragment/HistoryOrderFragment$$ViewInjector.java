/*
 * Connects HistoryOrderFragment to its tab strip and its view pager. inject looks up both views by
 * id in the source, casts them to PagerSlidingTabStrip and MainViewPager and assigns the target's
 * fields. reset nulls both fields so the views can be released.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.widget.MainViewPager;

public class HistoryOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.fragment.HistoryOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_manager_tabs, "field 'mPagerManagerTabs'");
    target.mPagerManagerTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager_manager_viewpager, "field 'mPagerManagerViewpager'");
    target.mPagerManagerViewpager = (MainViewPager) view;
  }

  public static void reset(com.lanravex.clerkapp.ui.fragment.HistoryOrderFragment target) {
    target.mPagerManagerTabs = null;
    target.mPagerManagerViewpager = null;
  }
}
