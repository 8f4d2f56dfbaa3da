package com.pritedor.teacher.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Keeps track of whether the app is in the foreground: a resumed screen brings it there, and a
 * stopped screen checks whether the app's process is still shown.
 */
public class ActivityHelper {
    private static boolean isForeground;

    public static void onResume() {
        isForeground = true;
    }

    public static void onStop(Activity activity) {
        if (activity.isChangingConfigurations()) {
            return;
        }
        isForeground = isAppOnForeground(activity);
    }

    private static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
