package com.pritedor.teacher;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception and then hands it to the handler that was installed before, so the
 * default crash handling (and crash reporting) still runs.
 */
public class SWCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "SWCrashHandler";
    private static final SWCrashHandler INSTANCE = new SWCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private SWCrashHandler() {
    }

    public static SWCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own previous handler.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName()
                + (mContext != null ? " of " + mContext.getPackageName() : ""), ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
