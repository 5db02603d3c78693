/*
 * Presenter base that keeps its view and collects request subscriptions so that detachView can
 * cancel them all at once.
 */
package com.lanravex.clerkapp.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理订阅的Presenter基类
 */
public abstract class RxPresenter<V extends BaseView> implements IPresenter {
    protected V view;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public RxPresenter(V view) {
        this.view = view;
    }

    protected void addSubscribe(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void detachView() {
        // An unsubscribed composite cancels anything added to it later at once, so no new request
        // survives a detach.
        mCompositeSubscription.unsubscribe();
    }
}
