package com.lanravex.clerkapp.base;

/**
 * View基类接口
 */
public interface BaseView {
    /**
     * @param state Constants.SUCCESS/ERROR/EMPTY/LOADING
     */
    void showView(int state);
}
