package com.pritedor.teacher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pritedor.teacher.bean.JpushExtraBean;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the JPush broadcasts (declared in the manifest): an opened notification's extras are
 * read into a JpushExtraBean and routed by ReceiverMessageUtil in a new task, with the main screen
 * beneath the target.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            JpushExtraBean extraBean = new Gson().fromJson(extras, JpushExtraBean.class);
            if (extraBean != null) {
                ReceiverMessageUtil.handleMessage(true, context, extraBean);
            }
        }
    }
}
