/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which is not served by a package registry and
 * signs in and shares through QQ's app: the app registers with it at start-up and hands it
 * pictures to share. There is no QQ app here, so a share is kept in SHARES (a test reads it) and
 * completes at once.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** The shares handed over so far: each share's fields and "target", "qq" or "qzone". */
    public static final List<Bundle> SHARES = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    /** QQ answers a share through the activity's result; here every share has completed already. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    private static void share(String target, Bundle params, IUiListener listener) {
        Bundle share = new Bundle(params);
        share.putString("target", target);
        SHARES.add(share);
        listener.onComplete(share);
    }
}
