/*
 * Contract for screen presenters: load server data and release resources on detach.
 */
package com.lanravex.clerkapp.base;

/**
 * Presenter基类接口
 */
public interface IPresenter {
    void loadDataFromServer();

    /**
     * 界面销毁时释放
     */
    void detachView();
}
