/*
 * Shows one short toast at a time, cancelling the previous one first.
 */
package com.pritedor.teacher.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. A new message replaces the one on screen.
 */
public class ToastUtil {
    /**
     * Kept so the next call can cancel it before showing the new one.
     */
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the static field never holds an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
