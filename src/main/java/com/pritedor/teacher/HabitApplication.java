/*
 * Application subclass that initialises WeChat, QQ, JPush, crash reporting, cache folders, Glide
 * memory trimming and the logger in onCreate. It also holds process-wide static state: the SDK
 * handles, the application context, the cache paths and two activity lists. BaseActivity adds to
 * and removes from mActivitys, and the static close methods finish every activity tracked in
 * either list.
 */
package com.pritedor.teacher;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.pritedor.teacher.ui.SystemUtil;
import com.pritedor.teacher.util.SpUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.weltafen.util.util.LoggerUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HabitApplication extends MultiDexApplication {
    /**
     * Created and registered in onCreate with Constants.APP_ID, so it is null before the
     * application starts.
     */
    public static IWXAPI api;

    public static Tencent mTencent;

    // 缓存目录
    public static String cachePath;
    // 缓存语音的目录
    public static String voiceFile;
    // 缓存img文件的目录
    public static String images;
    // 视频
    public static String videoFile;

    /**
     * 保存activity的栈数据
     */
    public static List<AppCompatActivity> mActivitys = new ArrayList<>();
    /**
     * getAppContext and getContext both return this field, which stays null until onCreate assigns
     * it.
     */
    public static Context ctx;
    // app下载目录
    public static String downloadFile;


    @Override
    public void onCreate() {
        super.onCreate();
        //向微信注册
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        ctx = getApplicationContext();

        // 向QQ注册
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Sets up the folders before the crash handlers start.
        initCachePath();
        SWCrashHandler.getInstance().init(getApplicationContext());
        CrashReport.initCrashReport(this, AppConstant.BUGLY_APP_ID, false);

        // 标记为非开发设备
        CrashReport.setIsDevelopmentDevice(this, false);
        // The stored "USER_PHONE" preference becomes the crash-report user id, or an empty id if
        // nothing is stored.
        CrashReport.setUserId(SpUtils.getInstance().getString("USER_PHONE", ""));

        CrashReport.setAppVersion(ctx, SystemUtil.getVersionName());

        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // When the UI is hidden, the whole Glide memory cache is cleared, and the level is
                // still passed to trimMemory afterwards.
                if (level == TRIM_MEMORY_UI_HIDDEN) {

                    Glide.get(ctx).clearMemory();
                }
                Glide.get(ctx).trimMemory(level);
            }

            @Override
            public void onLowMemory() {
                Glide.get(ctx).clearMemory();

            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {

            }
        });
        LoggerUtil.init(this, "duoweiManager", false, false);
    }

    /**
     * 初始化缓存的文件夹
     */
    private void initCachePath() {
        String sdcardPath = "";
        // Three outcomes: if storage is mounted, the canonical external path is used. If that
        // lookup throws, the base is empty and the root becomes "/duoweixiguan". If storage is not
        // mounted, the root becomes "/sdcard/duoweixiguan".
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            try {
                sdcardPath = Environment.getExternalStorageDirectory()
                        .getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
                sdcardPath = "";
            }
        } else {
            sdcardPath = File.separator + "sdcard";

        }
        sdcardPath = sdcardPath + File.separator + "duoweixiguan";
        // With root R, the cache is R/cache, and the voice, video and image folders sit under it.
        // The download folder sits directly under R, named by the app_name string.
        cachePath = sdcardPath + File.separator + "cache";

        voiceFile = cachePath + File.separator + "voiceFile";
        videoFile = cachePath + File.separator + "videoFile";
        images = cachePath + File.separator + "images";
        downloadFile = sdcardPath + File.separator + getString(R.string.app_name);


        File cacheFile = new File(voiceFile);
        // mkdirs also creates missing parents, so R and R/cache come into being here. Its boolean
        // result is ignored, so a failure goes unnoticed.
        cacheFile.mkdirs();

        File videoF = new File(videoFile);
        videoF.mkdirs();

        File picFile = new File(images);
        picFile.mkdirs();

        File datat = new File(downloadFile);
        datat.mkdirs();

    }

    public static Context getAppContext() {
        return ctx;
    }

    public static Context getContext() {
        return ctx;
    }

    /**
     * A separate list from mActivitys. It is filled only through addMainActivity and emptied by
     * closeAllMainActivity.
     */
    private static List<Activity> mainActivitys = new ArrayList<>();

    public static void addMainActivity(Activity needClearTop) {
        mainActivitys.add(needClearTop);
    }

    public static void closeAllMainActivity() {
        // finish does not remove the activity from this list, so clear afterwards empties it.
        for (Activity activity : mainActivitys) {
            activity.finish();
        }
        mainActivitys.clear();
    }


    public static void closeAllActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // The count is captured up front, and each pass takes the head, removes it and then
            // finishes it. The size check ends passes early if the list has already shrunk.
            int size = mActivitys.size();
            for (int i = 0; i < size; i++) {
                if (mActivitys.size() > 0) {
                    AppCompatActivity activity = mActivitys.get(0);

                    if (mActivitys.contains(activity)) {
                        mActivitys.remove(activity);
                    }

                    activity.finish();
                }
            }
        }


    }
}
