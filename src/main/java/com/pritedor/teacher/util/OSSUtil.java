package com.pritedor.teacher.util;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads files to the object store and hands back their addresses. The store is reached through
 * the app's server (action Oss/upload), which keeps each file and answers its URL.
 */
public class OSSUtil {

    public interface OnUploadFilesListener {
        /** The files' URLs, in the order the files were given; on the main thread. */
        void onSuccess(List<String> urls);

        /** Bytes sent so far of all; told once, when the upload has gone through. */
        default void onProgress(long currentSize, long totalSize) {
        }

        /** The upload failed; by default a toast, and the loading dialog closes. */
        default void onFail() {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.show(HabitApplication.getContext(), "文件上传失败");
        }
    }

    interface OssApi {
        @Multipart
        @POST("/index.php?m=Oss&a=upload")
        Call<BaseEntity<List<String>>> upload(@Part List<MultipartBody.Part> parts);
    }

    /**
     * Uploads the files in one request (parts file0, file1, ...). No files give an empty list
     * without a request. A failed upload calls the listener's onFail.
     */
    public static void uploadOssRecord(List<String> files, final OnUploadFilesListener listener) {
        if (files.isEmpty()) {
            listener.onSuccess(new ArrayList<String>());
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        long total = 0;
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            total += file.length();
            parts.add(MultipartBody.Part.createFormData("file" + i, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        final long totalSize = total;
        RetrofitManager.getInstance().createReq(OssApi.class).upload(parts).enqueue(new Callback<BaseEntity<List<String>>>() {
            @Override
            public void onResponse(Call<BaseEntity<List<String>>> call, Response<BaseEntity<List<String>>> response) {
                BaseEntity<List<String>> body = response.body();
                if (body != null && "1".equals(body.getCode())) {
                    listener.onProgress(totalSize, totalSize);
                    listener.onSuccess(body.getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<List<String>>> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
