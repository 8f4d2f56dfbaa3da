/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served by a package
 * registry and reports to a service that can't be reached here: it accepts the screen calls the
 * app makes and reports nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
