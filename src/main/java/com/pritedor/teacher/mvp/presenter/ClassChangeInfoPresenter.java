/*
 * Updates a class in two steps. changeClassInfo either sends at once with an empty photo, or
 * uploads the local file through OSSUtil and sends from its success callback with the first
 * returned address. send builds the parameter map and reports to ClassChangeInfoView:
 * changeClassInfo on success, onFail with the message otherwise. Only upload success continues
 * here; no upload failure callback is given.
 */
package com.pritedor.teacher.mvp.presenter;

import android.text.TextUtils;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.v.ClassChangeInfoView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.OSSUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Changes a class's information (Change/changeClassinfo). A picture is first uploaded and its
 * address sent as CLASS_PHOTO; a failed upload is told by OSSUtil itself.
 */
public class ClassChangeInfoPresenter {
    private ClassChangeInfoView view;

    public ClassChangeInfoPresenter(ClassChangeInfoView view) {
        this.view = view;
    }

    /**
     * Empty name, introduce or path leave that part unchanged; path is a local picture file.
     */
    public void changeClassInfo(final String name, final String introduce, final String circleId, String path) {
        // TextUtils.isEmpty is true for both null and "", so either one means no new picture and
        // CLASS_PHOTO goes as "".
        if (TextUtils.isEmpty(path)) {
            send(name, introduce, circleId, "");
            return;
        }
        // OSSUtil takes a list, so the single path is wrapped in one.
        ArrayList<String> files = new ArrayList<>();
        files.add(path);
        OSSUtil.uploadOssRecord(files, new OSSUtil.OnUploadFilesListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // The first address is taken because exactly one file was sent, which assumes the
                // list is not empty.
                send(name, introduce, circleId, urls.get(0));
            }
        });
    }

    private void send(String name, String introduce, String circleId, String photo) {
        // Name and introduce go in as given, empty strings included.
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", circleId);
        map.put("CLASS_NAME", name);
        map.put("CLASS_INTRODUCE", introduce);
        map.put("CLASS_PHOTO", photo);
        RetrofitManager.getInstanceApi().changeClassInfo(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity model) {
                view.changeClassInfo();
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
