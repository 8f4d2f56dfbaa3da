/*
 * Shows two kinds of pop-up. showJF puts the points a request earned into arguments and adds a
 * JFDialogFragment, which builds its own text view, closes itself after 1.5 s and also closes on a
 * tap. dialog passes texts and a click listener to a NoticeDialogFragment and shows it. The points
 * pop-up's timer is tied to onStart and onStop, so it runs only while the pop-up is on screen.
 */
package com.pritedor.teacher.util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pritedor.teacher.R;
import com.pritedor.teacher.fragment.NoticeDialogFragment;

/**
 * Shared pop-ups.
 */
public class DialogUtil {
    /**
     * Shows the points a request earned, e.g. "+2 习惯币". The pop-up closes itself after 1.5 s or
     * on a tap.
     */
    public static void showJF(String integral, FragmentManager fm) {
        // With no manager, or a destroyed one, there is no screen to show on, so the points are
        // quietly skipped.
        if (fm == null || fm.isDestroyed()) {
            return;
        }
        JFDialogFragment fragment = new JFDialogFragment();
        Bundle args = new Bundle();
        args.putString(JFDialogFragment.KEY_INTEGRAL, integral);
        fragment.setArguments(args);
        // The pop-up is added by tag and committed allowing state loss. A request that finishes
        // after the screen saved its state therefore still shows it instead of throwing.
        fm.beginTransaction().add(fragment, "jf").commitAllowingStateLoss();
    }

    /**
     * Asks to confirm: text with the buttons ok and no; the listener hears which was pressed.
     */
    public static void dialog(String text, String ok, String no, FragmentManager fm, NoticeDialogFragment.OnBottomClickListener listener) {
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        Bundle args = new Bundle();
        args.putString("Text", text);
        args.putString("ok", ok);
        args.putString("no", no);
        fragment.setArguments(args);
        fragment.setOnBottomClickListener(listener);
        fragment.show(fm, "NoticeDialogFragment");
    }

    /**
     * The points pop-up: one line of white text on the app colour.
     */
    public static class JFDialogFragment extends DialogFragment {
        static final String KEY_INTEGRAL = "integral";
        private static final long SHOW_TIME = 1500;

        /**
         * The handler is bound to the main looper, so the dismiss always runs on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable autoDismiss = new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        };

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            TextView tv = new TextView(getActivity());
            // The text comes from the arguments showJF sets; built without them, this line throws.
            tv.setText("+" + getArguments().getString(KEY_INTEGRAL) + " 习惯币");
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            // 16 dp in pixels: at density 2.0 that is 32 px, giving 64 px left and right and 32 px
            // top and bottom.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.appColor));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
            dialog.setContentView(tv);
            // The window background is transparent, so only the coloured text box shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The timer restarts each time the pop-up is shown, so returning to the screen gives
            // the full 1.5 s again.
            handler.postDelayed(autoDismiss, SHOW_TIME);
        }

        @Override
        public void onStop() {
            // Removing the timer on stop means a pop-up that has gone away isn't dismissed again
            // later.
            handler.removeCallbacks(autoDismiss);
            super.onStop();
        }
    }
}
