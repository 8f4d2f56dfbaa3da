/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which is not served by a package registry: it
 * only holds the app id and context the app registers with. Only the members the app calls are
 * here.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }
}
