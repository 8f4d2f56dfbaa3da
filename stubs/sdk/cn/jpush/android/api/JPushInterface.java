/*
 * Stand-in for the JPush (cn.jpush.android.api) push SDK, which is not served by a package
 * registry and registers with a push service that can't be reached here: alias and tags are
 * accepted and not sent, tags are filtered as the service accepts them, and the app's own
 * notifications are cleared. Only the members the app calls are here. A notification the user
 * opens reaches the app as the real service delivers it: a broadcast ACTION_NOTIFICATION_OPENED to
 * the app's receiver, the message's extras as a JSON text under EXTRA_EXTRA.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final int MAX_TAG_LENGTH = 40;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Registers the alias this device is pushed to; sequence identifies the call.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    /**
     * Replaces the tags this device is pushed to; sequence identifies the call.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    /**
     * Keeps the tags that are usable: not empty, at most 40 characters, letters, digits and '_'
     * only. "SCHOOLID12" is kept, "" and "a b" are dropped.
     */
    public static Set<String> filterValidTags(Set<String> in) {
        Set<String> out = new LinkedHashSet<>();
        if (in == null) {
            return out;
        }
        for (String tag : in) {
            if (isValidTag(tag)) {
                out.add(tag);
            }
        }
        return out;
    }

    private static boolean isValidTag(String tag) {
        if (tag == null || tag.isEmpty() || tag.length() > MAX_TAG_LENGTH) {
            return false;
        }
        for (int i = 0; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes every notification the app has posted.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    /**
     * The user opens a pushed notification whose extras are this JSON text: the app's receiver
     * gets ACTION_NOTIFICATION_OPENED with it under EXTRA_EXTRA.
     */
    public static void openNotification(Context context, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
    }
}
