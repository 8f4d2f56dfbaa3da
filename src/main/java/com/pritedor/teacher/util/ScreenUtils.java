package com.pritedor.teacher.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    /**
     * The screen's width in pixels.
     */
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
