package com.pritedor.teacher.util;

import android.os.Build;

/**
 * Tells which vendor ROM the app runs on.
 */
public class Rom {

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "OPPO".equalsIgnoreCase(Build.BRAND);
    }
}
