/*
 * Builds a share request for the WeChat or QQ SDK from a bitmap or an image file and hands it to
 * the API object the caller passes in. Each Bitmap overload turns its input into the form the
 * matching path overload or SDK call needs. For WeChat a path is decoded into a bitmap. For QQ and
 * QZone a bitmap is saved to a file. The two QQ targets use the same parameter bundle.
 */
package com.pritedor.teacher.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.pritedor.teacher.HabitApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

/**
 * Shares a picture to WeChat (a friend or moments) or QQ (a friend or QZone). A picture given as
 * a local file path is read from that file; a QQ share needs a file, so a bitmap is saved first.
 */
public class ShareUtil {

    /** Longest side of the WeChat thumbnail; WeChat refuses thumbnails over 32 KB. */
    private static final int THUMB_SIZE = 150;

    /**
     * flag 0 sends to a WeChat friend, 1 to moments.
     */
    public static void wechatShare(int flag, String title, String description, Bitmap bitmap, IWXAPI api) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = description;
        // Scales the longer side to 150 px and keeps the aspect ratio: a 1080×1920 picture gives
        // 84×150.
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, …) keeps a very thin picture from rounding to a zero side, which
        // createScaledBitmap rejects.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fresh clock-based id for each request, so each send has its own transaction.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 0 goes to moments.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void wechatShare(int flag, String title, String description, String imgPath, IWXAPI api) {
        wechatShare(flag, title, description, BitmapFactory.decodeFile(imgPath), api);
    }

    public static void shareToQQ(Activity activity, IUiListener listener, Tencent tencent, String title, String summary, String targetUrl, Bitmap bitmap) {
        // The bitmap is written to a JPEG under HabitApplication.images first, and the QQ call
        // gets that file's path.
        shareToQQ(activity, listener, tencent, title, summary, targetUrl, FileUtils.saveBitmap(HabitApplication.images, bitmap));
    }

    public static void shareToQQ(Activity activity, IUiListener listener, Tencent tencent, String title, String summary, String targetUrl, String imgPath) {
        tencent.shareToQQ(activity, params(title, summary, targetUrl, imgPath), listener);
    }

    public static void shareToQZone(Activity activity, IUiListener listener, Tencent tencent, String title, String summary, String targetUrl, Bitmap bitmap) {
        shareToQZone(activity, listener, tencent, title, summary, targetUrl, FileUtils.saveBitmap(HabitApplication.images, bitmap));
    }

    public static void shareToQZone(Activity activity, IUiListener listener, Tencent tencent, String title, String summary, String targetUrl, String imgPath) {
        tencent.shareToQzone(activity, params(title, summary, targetUrl, imgPath), listener);
    }

    /**
     * One bundle for both QQ targets; the image goes in as a local file path under imageLocalUrl.
     */
    private static Bundle params(String title, String summary, String targetUrl, String imgPath) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageLocalUrl", imgPath);
        return params;
    }
}
