/*
 * Transformers that subscribe upstream on the io scheduler and deliver results on the Android main
 * thread.
 */
package com.lanravex.clerkapp.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxUtil {

    public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param delay 结果延迟返回的毫秒数
     */
    public static <T> Observable.Transformer<T, T> rxSchedulerHelper(long delay) {
        // The delay also runs on io, so items reach the main thread delay milliseconds later; for
        // example, 500 holds each result half a second.
        return observable -> observable.subscribeOn(Schedulers.io())
                .delay(delay, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
