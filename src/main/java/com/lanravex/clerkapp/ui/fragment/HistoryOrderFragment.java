/*
 * Hosts a tabbed pager of history order pages. initData gives the pager a
 * HistoryOrderManagerAdapter built on the child fragment manager and then links the tab strip to
 * the pager. The fragment has no presenter, so setPresenter returns null. destroy also removes
 * this fragment's cached entry from MainFragmentFactory.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseFragment;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.factory.MainFragmentFactory;
import com.lanravex.clerkapp.ui.adapter.HistoryOrderManagerAdapter;
import com.lanravex.clerkapp.widget.MainViewPager;

/**
 * @Description <p>历史订单</>
 */

public class HistoryOrderFragment extends BaseFragment {
    @InjectView(R.id.pager_manager_tabs)
    PagerSlidingTabStrip mPagerManagerTabs;
    @InjectView(R.id.pager_manager_viewpager)
    MainViewPager mPagerManagerViewpager;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_history_order;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initData(IPresenter presenter) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mPagerManagerViewpager.setAdapter(new HistoryOrderManagerAdapter(getChildFragmentManager()));
        // Keeps up to four pages on each side of the current page alive, so switching tabs does
        // not rebuild them.
        mPagerManagerViewpager.setOffscreenPageLimit(4);
        // setViewPager reads the pager's adapter, so the adapter has to be set before this call.
        mPagerManagerTabs.setViewPager(mPagerManagerViewpager);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Drops this fragment's cached entry from the factory, so the next request builds a new
        // instance.
        MainFragmentFactory.fragments.remove(MainFragmentFactory.HISTORYORDER);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mPagerManagerViewpager.setEnableScroll(true);
    }
}
