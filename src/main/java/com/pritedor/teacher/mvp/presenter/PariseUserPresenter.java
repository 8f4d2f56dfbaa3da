/*
 * Records that the signed-in user likes another user: pariseUser sends both ids through
 * RSAHandler.handleRSA to the pariseUser call on a freshly created Api, then calls onPariseUser or
 * onFail on the view passed to the constructor.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.v.PariseUserView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Likes a user (User&a=userLike) and reports the result to the view.
 */
public class PariseUserPresenter {

    private PariseUserView pariseUserView;

    public PariseUserPresenter(PariseUserView pariseUserView) {
        this.pariseUserView = pariseUserView;
    }

    /**
     * Posts USER_ID (the signed-in user) and LIKE_USER_ID (the user liked).
     */
    public void pariseUser(String userId) {
        // A new Api is created for each call rather than shared.
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", AppConstant.USER_ID);
        map.put("LIKE_USER_ID", userId);
        // The reply is typed as a raw BaseEntity since its data is not read; onSuc only signals
        // that the like went through.
        api.pariseUser(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity>() {
            @Override
            public void onSuc(Response<BaseEntity> response) {
                pariseUserView.onPariseUser();
            }

            @Override
            public void onFail(String msg) {
                pariseUserView.onFail(msg);
            }
        });
    }
}
