package com.pritedor.teacher.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour. The app's status bar is light, so its icons and text are made dark.
 */
public class StatusBarUtils {

    /**
     * Dark status bar icons on Oppo ROMs when dark is true, light ones when false.
     */
    public static void setOppoLightStatusBarIcon(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    /**
     * Dark status bar text and icons.
     */
    public static void setStatusBarTextColorDeep(Activity activity) {
        setLightStatusBar(activity, true);
    }

    private static void setLightStatusBar(Activity activity, boolean dark) {
        // The light status bar flag exists from Android 6.0; older versions keep their icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
