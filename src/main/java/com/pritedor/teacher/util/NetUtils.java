/*
 * Asks the system's ConnectivityManager for the active network and sorts it into one of three
 * codes; a missing service, no active network and a network that exists but is not connected all
 * count as none.
 */
package com.pritedor.teacher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: 0 = no network, 1 = wifi, 2 = mobile or any other connected network.
 */
public class NetUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network can be active but still connecting, so both checks are needed before it
        // counts.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than wifi, such as ethernet or VPN, falls into the mobile
        // code.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
