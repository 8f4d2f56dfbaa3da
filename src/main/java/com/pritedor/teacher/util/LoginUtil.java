/*
 * Keeps the logged-in user's session in global state: it restores and saves the user record
 * through SpUtils, mirrors its fields into static AppConstant values, and uses those values to set
 * the push alias and tags. It also handles app updates. It asks the server for the latest version,
 * compares it with the installed version name, offers a dialog, and queues the APK through
 * DownloadManager. A receiver is registered for the download broadcasts and kept in one static
 * field so that unregisterReceiver can release it later.
 */
package com.pritedor.teacher.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.R;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.NewVersionInfo;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.dialog.EmptyDialogFragment;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.ui.SystemUtil;
import com.pritedor.teacher.widget.DownloadReceiver;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class LoginUtil {
    private static String TAG = LoginUtil.class.getSimpleName();

    /**
     * Rebuilds the user from the JSON stored under KEY_USERINFO and runs it through setUserInfo so
     * the AppConstant mirrors are filled. When nothing is stored, the current state is left as it
     * is. A parse error is printed and swallowed.
     */
    public static void getUserInfo() {
        String json = SpUtils.getInstance().getString(SpUtils.KEY_USERINFO, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                AppConstant.userinfo = new Gson().fromJson(json, UserInfoBean.class);
                setUserInfo(AppConstant.userinfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both branches keep AppConstant and stored preferences in step. A non-null user copies its
     * fields into the statics and stores its JSON. Null blanks the statics and stores an empty
     * string, which getUserInfo treats as no user.
     */
    public static void setUserInfo(UserInfoBean info) {
        if (info != null) {
            AppConstant.userinfo = info;
            AppConstant.CLASSID = AppConstant.userinfo.getCLASS_ID();
            AppConstant.USER_ID = AppConstant.userinfo.getUSER_ID();
            AppConstant.CIECLEID = AppConstant.userinfo.getCIRCLE_ID();
            AppConstant.USER_HEADPHOTO = AppConstant.userinfo.getUSER_HEADPHOTO();
            AppConstant.USER_NICKNAME = AppConstant.userinfo.getUSER_NICKNAME();
            AppConstant.SCHOOL_ID = AppConstant.userinfo.getUSER_SCHOOL_ID();
            AppConstant.USER_TYPE = AppConstant.userinfo.getUSER_TYPE();
            AppConstant.FAMILY_ID = AppConstant.userinfo.getFAMILY_ID();
            SpUtils.getInstance().save(SpUtils.KEY_USERINFO, new Gson().toJson(info));
        } else {
            AppConstant.userinfo = null;
            AppConstant.CLASSID = "";
            AppConstant.USER_ID = "";
            AppConstant.CIECLEID = "";
            AppConstant.USER_HEADPHOTO = "";
            AppConstant.SCHOOL_ID = "";
            AppConstant.USER_TYPE = "";
            AppConstant.FAMILY_ID = "";
            SpUtils.getInstance().save(SpUtils.KEY_USERINFO, "");
        }

    }

    /**
     * The order matters here: setUserInfo must run before the push calls, because the alias and
     * tags are read from the AppConstant fields it fills.
     */
    public static void initLoginInfo(UserInfoBean info, String phone, String pw) {
        //保存登录信息
        SpUtils.getInstance().save(SpUtils.USER_PHONE, phone);
        SpUtils.getInstance().save(SpUtils.USER_PASSWORD, pw);
        // 保存用户信息
        setUserInfo(info);

        /**
         * 设置别名和标签
         */
        JPushInterface.setAlias(HabitApplication.getContext(), 100, AppConstant.USER_ID);
        // Each tag combines a fixed prefix with a value, and empty values are skipped. For
        // example, school "12" and class "3" give the tags "SCHOOLID12" and "CLASSID3".
        // filterValidTags then removes any tag the push library rejects before setTags is called.
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(AppConstant.SCHOOL_ID)) {
            set.add("SCHOOLID" + AppConstant.SCHOOL_ID);
        }
        if (!TextUtils.isEmpty(AppConstant.CLASSID)) {
            set.add("CLASSID" + AppConstant.CLASSID);
        }
        if (!TextUtils.isEmpty(AppConstant.USER_TYPE)) {
            set.add("USER" + AppConstant.USER_TYPE);
        }
        if (!TextUtils.isEmpty(AppConstant.FAMILY_ID)) {
            set.add("FAMILYID" + AppConstant.FAMILY_ID);
        }
        Set<String> newSet = JPushInterface.filterValidTags(set);
        JPushInterface.setTags(HabitApplication.getAppContext(), 100, newSet);
        LogUtils.e(newSet.toString());
        //清空本地聊天图片
        FileUtils.delAllFile(HabitApplication.images);

    }


    /**
     * Blanks the stored phone and password, clears the user through setUserInfo(null), and removes
     * all shown push notifications.
     */
    public static void clearUserInfo() {
        SpUtils.getInstance().save(SpUtils.USER_PHONE, "");
        SpUtils.getInstance().save(SpUtils.USER_PASSWORD, "");
        setUserInfo(null);
        JPushInterface.clearAllNotifications(HabitApplication.getContext());
    }

    /**
     * Sends FLAG "4" through RSAHandler.handleRSA to the version endpoint. The update dialog is
     * shown only when the reply's VCODE is newer than the installed version name. Network failures
     * and any exception while reading the reply are silently ignored.
     */
    public static void checkNewVersion(final AppCompatActivity mActivity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FLAG", "4");
        RetrofitManager.getInstanceApi().getNewVersion(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<NewVersionInfo>>() {
            @Override
            protected void onSuccess(BaseEntity<NewVersionInfo> entity) {
                try {
                    NewVersionInfo info = entity.getData();
                    String vcode = info.getVCODE();
                    String systemVsersionName = SystemUtil.getVersionName();
                    // 版本更新
                    boolean hasNewVersion = hasNewVersion(vcode, systemVsersionName);
                    if (hasNewVersion) {
                        /**
                         * 判断是不是有新版本， 提示新版本信息
                         */
                        String updateInfo = info.getVCONTENT();
                        String url = info.getVURL();
                        showUpdateDialog(mActivity, updateInfo, url, vcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

    //判断是否是新版本
    public static boolean hasNewVersion(String newVersion, String systemVsersionName) {
        // An empty or null version on either side counts as not newer.
        if (TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(systemVsersionName)) {
            return false;
        }
        try {
            // Dots are removed and the rest is read as one integer. For example, "1.2.3" becomes
            // 123 and "1.2.2" becomes 122, so 123 > 122 gives true.
            newVersion = newVersion.replace(".", "");
            systemVsersionName=systemVsersionName.replace(".","");
            int i = Integer.valueOf(newVersion);
            int j = Integer.valueOf(systemVsersionName);
            if (i > j) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // When either side is not numeric, any difference between the two dot-stripped strings
            // counts as a new version. For example, "12b" against "12" gives true.
            return !newVersion.equals(systemVsersionName);
        }
    }

    /**
     * 显示更新对话框
     */
    private static void showUpdateDialog(final AppCompatActivity mActivity, String updateInfo, final String url, final String vcode) {
        final EmptyDialogFragment updateDiaolg = new EmptyDialogFragment();
        // The content view is kept in a local variable, so the text and the click handler can be
        // set after show().
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_app_update, null);
        updateDiaolg.setContentView(contentView);
        updateDiaolg.show(mActivity.getSupportFragmentManager(),"updateDiaolg");
        TextView tv = contentView.findViewById(R.id.tv_content);
        Button btn = contentView.findViewById(R.id.btn_update);
        tv.setText(updateInfo);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vcode is passed on as versionName and becomes part of the APK file name.
                downLoadAPK(mActivity, url, vcode);
                updateDiaolg.dismiss();
                ToastUtil.show(mActivity,"后台下载中");
            }
        });
    }



    /**
     * Holds the one receiver registered by the most recent download. A later registration replaces
     * the reference, and unregisterReceiver clears it.
     */
    private static DownloadReceiver downloadReceiver;

    private static void registeDownloadReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downloadReceiver = new DownloadReceiver();
        context.registerReceiver(downloadReceiver, filter);
    }
    /**
     * 取消注册的BroadcastReceiver
     *
     */
    public static void unregisterReceiver(Context context) {
        // Unregister errors are printed and swallowed, and the field is set to null either way, so
        // a second call does nothing.
        if (downloadReceiver != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            downloadReceiver = null;
        }
    }
    public static void downLoadAPK(Context context, String url, String versionName) {
        try {

            //创建下载任务,url就是下载链接
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 允许媒体扫描
            request.allowScanningByMediaScanner();
            //让该下载在下载中和下载完成后都显示在通知栏中
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //重要!!!!
            request.setMimeType("application/vnd.android.package-archive");
            // The target is the public Downloads folder on external storage. The file name joins a
            // fixed prefix, "V" and the version, such as prefix + "V1.2.3.apk".
            String destination = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            String fileName = "duoweixiguan" + "V" + versionName + ".apk";
            File file = new File(destination, fileName);
            // A file left by an earlier download with the same name is deleted before the new
            // request is queued.
            if (file.exists()) {
                file.delete();
            }
            // DownloadManager 只接受 file:// 形式的目标地址
            request.setDestinationUri(Uri.fromFile(file));
            //添加一个下载任务
            AppConstant.DOWNLOAD_ID = downloadManager.enqueue(request);
            registeDownloadReceiver(context);
        } catch (Exception e) {

            Log.e(TAG, "exception");
            e.printStackTrace();
        }
    }


}
