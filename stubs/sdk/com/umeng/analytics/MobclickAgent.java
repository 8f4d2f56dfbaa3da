/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served by a package
 * registry: instead of reporting sessions to Umeng it keeps, in memory, which screen is in front
 * and how long screens have been shown in total. Only the members the app calls are here.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

public class MobclickAgent {
    private static String currentPage;
    private static long resumedAt;
    private static long totalShownMillis;

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        if (currentPage != null && currentPage.equals(context.getClass().getName())) {
            totalShownMillis += SystemClock.elapsedRealtime() - resumedAt;
            currentPage = null;
        }
    }
}
