/*
 * Publishes posts in two ways that end at the same view callbacks. publishDynamicClass builds the
 * field map; with files it uploads them through OSSUtil first and adds their addresses before
 * release sends the map through RSAHandler.handleRSA, and without files it calls release at once.
 * publicSendNotice instead puts the local files themselves into a multipart request beside the
 * encrypted fields. Both read the new item's id as the first element of the reply's data list and
 * pass it with the server's message to the PublishDynamicView.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.hwpay.RSAUtils;
import com.pritedor.teacher.hwpay.TextUtil;
import com.pritedor.teacher.mvp.v.PublishDynamicView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;
import com.pritedor.teacher.util.DateUtils;
import com.pritedor.teacher.util.OSSUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Publishes a class dynamic (Manage&a=releaseDynamic): the files are uploaded first and their
 * addresses sent comma-separated as FILES.
 */
public class PublishDynamicPresenter {

    private PublishDynamicView publishDynamicView;

    public PublishDynamicPresenter(PublishDynamicView publishDynamicView) {
        this.publishDynamicView = publishDynamicView;
    }

    /**
     * flag is the files' kind: "1" pictures, "2" a video followed by its cover, "" none. range is
     * the visible-to range ("1" everyone), screenType the video's orientation and activityType 1
     * an upload to the class album, 2 a dynamic.
     */
    public void publishDynamicClass(String circleId, String range, String keyWord, String content, int type,
                                    List<String> files, String classId, String flag, String screenType, int activityType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("CIRCLE_ID", circleId);
        map.put("CLASS_ID", classId);
        // The key FLAG carries range and FILESTYPE below carries the flag parameter, so the names
        // swap between parameter and key.
        map.put("FLAG", range);
        map.put("KEYWORD", keyWord);
        map.put("CONTENT", content);
        map.put("TYPE", "" + type);
        map.put("FILESTYPE", flag);
        // A null screenType is sent as an empty value so the key is always present.
        map.put("VIDEOTYPE", screenType == null ? "" : screenType);
        map.put("ACTIVITY_TYPE", "" + activityType);
        // With no files the upload step is skipped and no FILES key is sent.
        if (files == null || files.isEmpty()) {
            release(map);
            return;
        }
        // The list is copied into a new ArrayList before the upload; release runs only from the
        // success callback.
        OSSUtil.uploadOssRecord(new ArrayList<>(files), new OSSUtil.OnUploadFilesListener() {
            @Override
            public void onSuccess(List<String> urls) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < urls.size(); i++) {
                    // Commas go between addresses only, e.g. [a, b, c] becomes "a,b,c" and a
                    // single address stays as is.
                    builder.append(i == 0 ? "" : ",").append(urls.get(i));
                }
                map.put("FILES", builder.toString());
                release(map);
            }
        });
    }

    private void release(HashMap<String, Object> map) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        api.releaseDynamic(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List>>() {
            @Override
            public void onSuc(Response<BaseEntity<List>> response) {
                List data = response.body().getData();
                // The id is the first element as text; a null or empty list gives "".
                String id = data == null || data.isEmpty() ? "" : String.valueOf(data.get(0));
                publishDynamicView.onPublishDynamic(response.body().getMsg(), id);
            }

            @Override
            public void onFail(String msg) {
                publishDynamicView.onFail(msg);
            }
        });
    }

    /**
     * Sends a new class notice (Teacher&a=sendNotice) as multipart: the fields encrypted in the
     * DUOWEI part, the local files as IMGS1, IMGS2 and so on. fileType is 1 for pictures, 2 for a
     * video followed by its cover; screenType the video's orientation.
     */
    public void publicSendNotice(String content, List<String> files, String classId, int fileType, String screenType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("TIMESTAMP", DateUtils.getTime() + "");
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("NOTICE_CONTENT", TextUtil.urlEncode(content));
        // NOTICE_FILETYPE goes in as an Integer while the other values are strings.
        map.put("NOTICE_FILETYPE", fileType);
        map.put("NOTICE_VIDEOTYPE", screenType == null ? "" : screenType);
        map.put("CLASS_ID", classId == null ? "" : classId);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // All fields travel in one DUOWEI form part: the map is turned into a string by
        // RSAUtils.getString and its bytes passed to RSAUtils.encryptData.
        builder.addFormDataPart("DUOWEI", RSAUtils.encryptData(RSAUtils.getString(map).getBytes()));
        int part = 0;
        for (String path : files) {
            // Null or empty paths are skipped without using a number, so parts stay consecutive:
            // paths x.jpg, "", y.jpg give IMGS1 and IMGS2.
            if (path == null || path.isEmpty()) {
                continue;
            }
            File file = new File(path);
            // Each part uses the file's own name and a multipart/form-data media type.
            builder.addFormDataPart("IMGS" + (++part), file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        api.sendNotice(builder.build().parts()).enqueue(new BaseCallback<BaseEntity<List>>() {
            @Override
            public void onSuc(Response<BaseEntity<List>> response) {
                List data = response.body().getData();
                String id = data == null || data.isEmpty() ? "" : String.valueOf(data.get(0));
                publishDynamicView.onPublishDynamic(response.body().getMsg(), id);
            }

            @Override
            public void onFail(String msg) {
                publishDynamicView.onFail(msg);
            }
        });
    }
}
