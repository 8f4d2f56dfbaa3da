/*
 * Holds one lazily built Retrofit instance and hands out service implementations from it. The
 * first call to any of the synchronized static getters constructs the singleton, and its
 * constructor fills the static mRetrofit. Every later create call therefore reuses the same OkHttp
 * client, base URL and JSON converter. Replies are delivered on the main looper, which lets
 * callbacks in activities touch views directly.
 */
package com.pritedor.teacher.net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitManager {

    private static RetrofitManager mRetrofitManager;
    /**
     * This is set only by initRetrofit and stays null until the manager is constructed. That is
     * why getInstanceApi and getInstanceManagerApi create the manager before using it.
     */
    private static Retrofit mRetrofit;

    private RetrofitManager() {
        initRetrofit();
    }


    public static synchronized RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    public static synchronized Api getInstanceApi() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofit.create(Api.class);
    }

    public static synchronized ManagerApi getInstanceManagerApi() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofit.create(ManagerApi.class);
    }

    private void initRetrofit() {
        new MyHttpLoggingInterceptor().setLevel(MyHttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Connection attempts give up after 15 seconds, and reads or writes after 20. The
        // resulting SocketTimeoutException reaches onFailure, which MyCallback reports with its
        // timeout message.
        okBuilder.connectTimeout(15, TimeUnit.SECONDS);
        okBuilder.readTimeout(20, TimeUnit.SECONDS);
        okBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okBuilder.retryOnConnectionFailure(true);
        OkHttpClient okHttpClient = okBuilder.build();
        // The server address can be overridden with the teacher.server.url system property;
        // otherwise the built-in default is used.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("teacher.server.url", "http://www.teacher-server.example:81"))
                .client(okHttpClient)
                // replies are handled on the main thread, as Retrofit does on a device
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    /**
     * Creates a fresh proxy for any annotated service interface on each call; all such proxies
     * share the one underlying client.
     */
    public <T> T createReq(Class<T> reqServer) {
        return mRetrofit.create(reqServer);
    }

    public Api createReq() {
        return getInstance().createReq(Api.class);
    }

    /**
     * Returns a new empty map on each call, so callers do not share parameter maps.
     */
    public static HashMap<String, Object> getHashMap() {
        return new HashMap<>();
    }


}
