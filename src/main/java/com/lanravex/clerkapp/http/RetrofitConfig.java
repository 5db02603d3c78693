/*
 * Builds the ApiService from Retrofit on each call, with Gson for bodies, RxJava call adapters and
 * a token header on every request.
 */
package com.lanravex.clerkapp.http;

import com.lanravex.clerkapp.config.Constants;
import com.lanravex.clerkapp.entity.User;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit配置，每个请求带上本地保存的token
 */
public class RetrofitConfig {
    /**
     * 服务器地址的设置项，未设置时使用Constants.BASE_URL
     */
    public static final String BASE_URL_PROPERTY = "clerkapp.base_url";

    public ApiService getApiService() {
        // The interceptor reads User.getUserInfo().token when each request is sent, so a token
        // saved after this call is still used.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", User.getUserInfo().token)
                        .build()))
                .build();
        // The system property overrides Constants.BASE_URL. Retrofit rejects a base URL without a
        // trailing slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
