package com.weltafen.util.util;

import android.content.Context;

/**
 * Logging set-up for the app: the tag its log lines use, whether logging is on and whether the
 * lines are also kept in a file.
 */
public class LoggerUtil {
    private static Context appContext;
    private static String tag = "";
    private static boolean showLog;
    private static boolean saveLog;

    public static void init(Context context, String logTag, boolean isShowLog, boolean isSaveLog) {
        appContext = context.getApplicationContext();
        tag = logTag;
        showLog = isShowLog;
        saveLog = isSaveLog;
    }
}
