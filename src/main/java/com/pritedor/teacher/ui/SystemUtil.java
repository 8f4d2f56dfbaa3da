package com.pritedor.teacher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;

/**
 * App version and the customer service phone.
 */
public class SystemUtil {

    /**
     * The versionName from the package manager, e.g. "1.2.0", or "" when it cannot be read.
     */
    public static String getVersionName() {
        Context context = HabitApplication.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the dialer with the service phone number filled in; the user places the call.
     */
    public static void callServicePhone(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.service_phone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
