package com.pritedor.teacher.util;

import android.app.Activity;
import android.graphics.Color;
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

    /**
     * Lets the layout run under a transparent status bar (pages whose head is a picture).
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * A translucent status bar over the page (pages whose head runs under it).
     */
    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    /**
     * A transparent status bar over a page whose head is a picture; alpha (0 to 255) and the view
     * to push below the bar (none when null) are not used: the head runs under the bar.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        setTransparent(activity);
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
