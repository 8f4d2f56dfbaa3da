/*
 * Handles two DownloadManager broadcasts. A finished download runs only if its id matches
 * AppConstant.DOWNLOAD_ID; the installer then opens on its content URI. A notification tap opens
 * the system downloads list.
 */
package com.pritedor.teacher.widget;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pritedor.teacher.AppConstant;

/**
 * Listens to DownloadManager: when the app update (AppConstant.DOWNLOAD_ID) has finished, the
 * package installer is opened on it; a tap on the download notification opens the downloads list.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Other apps' and other downloads' completions reach this receiver too; only the
            // stored update id goes on.
            if (id != AppConstant.DOWNLOAD_ID) {
                return;
            }
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Returns null unless the download succeeded.
            Uri apk = dm.getUriForDownloadedFile(id);
            if (apk == null) {
                // The download failed.
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK is needed because a receiver's context is not an activity; the read grant
            // lets the installer open the content URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // Started from a receiver, so it also needs its own task.
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloads);
        }
    }
}
