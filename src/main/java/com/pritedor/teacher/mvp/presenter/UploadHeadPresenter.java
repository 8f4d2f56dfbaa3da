/*
 * Replaces the signed-in user's head photo in two steps: uploadHead wraps the one path in a list
 * for OSSUtil.uploadOssRecord, and only on a successful upload does save send the first returned
 * address to the ChangeInfoHead call. Either step's failure ends in view.onFail(); on success the
 * view gets the saved photo address and the reply's integral.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UploadHeadBean;
import com.pritedor.teacher.mvp.v.UploadHeadView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.OSSUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Changes the user's head photo: the picture file is uploaded, then its address is saved as
 * USER_HEADPHOTO (Login/setInfo). A failed upload or save is told to the view.
 */
public class UploadHeadPresenter {
    private UploadHeadView view;

    public UploadHeadPresenter(UploadHeadView view) {
        this.view = view;
    }

    /**
     * path is a local picture file.
     */
    public void uploadHead(String path) {
        ArrayList<String> files = new ArrayList<>();
        files.add(path);
        OSSUtil.uploadOssRecord(files, new OSSUtil.OnUploadFilesListener() {
            @Override
            public void onSuccess(List<String> urls) {
                // One file is uploaded, so the first address is the one to save.
                save(urls.get(0));
            }

            @Override
            public void onFail() {
                // The listener's default onFail still runs before the view is told.
                OSSUtil.OnUploadFilesListener.super.onFail();
                view.onFail();
            }
        });
    }

    private void save(String url) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("USER_HEADPHOTO", url);
        RetrofitManager.getInstanceApi().ChangeInfoHead(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<UploadHeadBean>>() {
            @Override
            protected void onSuccess(BaseEntity<UploadHeadBean> model) {
                // The address shown is the one the server returns in its data, not the uploaded
                // url passed in.
                view.onUploadHead(model.getData().getUSER_HEADPHOTO(), model.getIntegral());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onFail();
            }
        });
    }
}
