package com.pritedor.teacher.util;

import android.util.Log;

/**
 * Log output under one tag.
 */
public class LogUtils {
    private static final String TAG = "duoweiManager";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
