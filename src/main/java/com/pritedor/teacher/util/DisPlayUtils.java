package com.pritedor.teacher.util;

import android.view.View;

import com.pritedor.teacher.HabitApplication;

/**
 * View visibility helpers.
 */
public class DisPlayUtils {

    public static void setViewVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the view's visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public static void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * dp to whole pixels for the screen's density, rounded to the nearest.
     */
    public static int dp2px(float dp) {
        return (int) (dp * HabitApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
