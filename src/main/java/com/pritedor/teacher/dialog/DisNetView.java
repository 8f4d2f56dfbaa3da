/*
 * Shows a short notice that the network is unavailable. It uses a title-less, undimmed Dialog
 * pinned to the top of the window, whose content is one padded TextView built in code. show opens
 * it and posts a timed close on the main looper. A tap on the text, a tap outside, or the timer
 * closes it. dismiss does nothing once the bar is already closed, so whichever of these comes
 * later is harmless.
 */
package com.pritedor.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritedor.teacher.R;

/**
 * A "no network" bar at the top of the screen, the given width wide. It closes on a tap or by
 * itself after a few seconds.
 */
public class DisNetView {
    /**
     * Milliseconds before the posted close runs.
     */
    private static final long SHOW_TIME = 3000;

    private final Dialog dialog;

    public DisNetView(Context context, int width) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView tv = new TextView(context);
        tv.setText("网络不可用，请检查网络设置");
        tv.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        // Converts 12dp into pixels for this screen's density; at density 3 that is 36 px on every
        // side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setBackgroundColor(ContextCompat.getColor(context, R.color.dis_net_bg));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(tv);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without clearing this flag, the screen behind the bar would darken as it does for an
        // ordinary dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is in pixels and comes from the caller.
        params.width = width;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    public void show() {
        dialog.show();
        // Each call posts its own timer, so when show is called twice within SHOW_TIME the first
        // timer to fire closes the bar.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_TIME);
    }

    private void dismiss() {
        // Skips the close when a tap has already shut the bar before the timer fired.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The screen was closed before the bar timed out.
            }
        }
    }
}
