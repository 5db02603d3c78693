/*
 * Subscriber base that sorts failures by type into ApiHttpException values with a message and
 * code, and leaves onNext to subclasses.
 */
package com.lanravex.clerkapp.other;

import com.google.gson.JsonParseException;
import com.lanravex.clerkapp.exception.ApiHttpException;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 网络请求订阅者，所有失败都以ApiHttpException交给onError
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Passing the cast value selects the ApiHttpException overload, not this method, so there
        // is no recursion.
        if (e instanceof ApiHttpException) {
            onError((ApiHttpException) e);
        } else if (e instanceof HttpException) {
            // HTTP failures carry their status code; connection, parse and other errors get -1, -2
            // and -3.
            onError(new ApiHttpException("服务器异常，请稍后重试", ((HttpException) e).code()));
        } else if (e instanceof JsonParseException) {
            onError(new ApiHttpException("数据解析错误", -2));
        } else if (e instanceof IOException) {
            onError(new ApiHttpException("网络连接失败，请检查网络", -1));
        } else {
            onError(new ApiHttpException("未知错误", -3));
        }
    }

    protected abstract void onError(ApiHttpException exception);
}
