/*
 * Subscriber that ignores results and completion and only logs errors, for requests whose outcome
 * the caller does not need.
 */
package com.lanravex.clerkapp.other;

import com.lanravex.clerkapp.util.LogUtil;

import rx.Subscriber;

/**
 * 简单订阅者
 */
public class SimpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("SimpSubscriber onError: " + e);
    }

    @Override
    public void onNext(T t) {
    }
}
