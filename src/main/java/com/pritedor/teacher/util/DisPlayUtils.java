package com.pritedor.teacher.util;

import android.view.View;

/**
 * View visibility helpers.
 */
public class DisPlayUtils {

    public static void setViewVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
