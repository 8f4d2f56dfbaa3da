package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Tells the server that a message was opened (User&a=pushmessageRead), so it counts as read.
 */
public class PushMessageDetailPresenter {

    /**
     * Posts USER_ID (the signed-in user) and MESSAGE_ID; the reply carries nothing to show.
     */
    public void markMessageRead(String messageId) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("MESSAGE_ID", messageId);
        api.pushmessageRead(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onSuc(Response<BaseEntity> response) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
