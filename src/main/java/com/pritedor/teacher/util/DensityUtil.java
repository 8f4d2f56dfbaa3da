package com.pritedor.teacher.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pritedor.teacher.HabitApplication;

/**
 * Screen size and soft keyboard helpers.
 */
public class DensityUtil {

    /**
     * Screen width in pixels, read from the application's display metrics.
     */
    public static int getScreenWith() {
        return HabitApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels, read from the application's display metrics.
     */
    public static int getScreenHeight() {
        return HabitApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Converts dp to whole pixels for the context's screen density, rounding to the nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the view focus and opens the soft keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the soft keyboard for the view after delay milliseconds.
     */
    public static void showSoftInputDelay(final Context context, final View view, int delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(context, view);
            }
        }, delay);
    }

    /**
     * Closes the soft keyboard that belongs to the view's window.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
