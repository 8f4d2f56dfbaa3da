/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which is not served by a package registry and
 * signs in through QQ's service: the app only registers with it at start-up.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
