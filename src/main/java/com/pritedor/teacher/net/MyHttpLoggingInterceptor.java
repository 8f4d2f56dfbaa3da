/*
 * Writes OkHttp traffic to the Android log under the HttpLog tag: intercept reads the level from
 * setLevel, logs the request, lets the chain run, then logs the reply and returns it unchanged.
 */
package com.pritedor.teacher.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and reply: BASIC the line and status, BODY the bodies as well.
 */
public class MyHttpLoggingInterceptor implements Interceptor {
    public enum Level {NONE, BASIC, BODY}

    private static final String TAG = "HttpLog";
    /**
     * volatile so a level set on one thread is seen by requests running on others; it starts at
     * NONE.
     */
    private volatile Level level = Level.NONE;

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url());
        if (level == Level.BODY) {
            // peekBody copies the body, so the returned reply can still be read; Long.MAX_VALUE
            // puts no limit on the copy.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            Log.d(TAG, body.string());
        }
        return response;
    }
}
