package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash reporting: the registry's crashreport 2.6.6 AAR holds an
 * empty classes.jar, and the reporting service can't be reached from here. It accepts the calls
 * the app makes and reports nothing.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void setUserId(String userId) {
    }

    public static void setAppVersion(Context context, String version) {
    }
}
