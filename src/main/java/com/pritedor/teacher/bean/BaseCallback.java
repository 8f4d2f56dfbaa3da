/*
 * Retrofit callback that turns each call into either a success or a failure message. onResponse
 * calls onSuc only for an HTTP success whose body code equals "1". Any other code, or a
 * non-success status, goes to onFail(String) with the server message or a fallback text. onFailure
 * maps transport exceptions to short messages by type. onFail(String) shows a toast on the
 * application context, while onSuc is an empty hook that subclasses override to use the data.
 */
package com.pritedor.teacher.bean;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T extends BaseEntity> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()){
            if ("1".equals(response.body().getCode())){
                onSuc(response);
            }else if("99".equals(response.body().getCode())){
                onFail(response.body().getMsg());
            }else {
                onFail(response.body().getMsg());
            }
        }else {
            // For a non-2xx status, onFail gets the server message when a body was parsed, and a
            // generic failure text otherwise.
            if (response.body()!=null) {
                onFail(response.body().getMsg());
            }else {
                onFail("数据获取失败");
            }
        }

    }

    public void onSuc(Response<T> response){

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The checks run in order and the first matching type picks the message; an exception
        // matching none of them gets the generic failure text.
        if (t instanceof SocketTimeoutException){
            onFail("连接超时");
        }else if (t instanceof ConnectException){
            onFail("网络未连接");
        }else if (t instanceof RuntimeException){
            onFail("网络错误");
        }else if (t instanceof UnknownHostException){
            onFail("网络未连接");
        }else {
            onFail("数据获取失败");
        }
    }

    public void onFail(String msg){
        ToastUtil.show(HabitApplication.getContext(), msg);
    }

    public void onFail(Response<T> response){

    }
}
