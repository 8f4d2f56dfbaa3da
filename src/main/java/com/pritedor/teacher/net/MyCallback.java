/*
 * Adapts Retrofit callbacks for BaseEntity replies into one success path and one failure path.
 * onResponse hides the loading dialog, then passes the body to onSuccess only when the HTTP call
 * succeeded and the body's code is "1". Other codes, failed HTTP statuses and the transport errors
 * reported to onFailure end in onFail with a short message, which by default is shown as a toast.
 */
package com.pritedor.teacher.net;

import com.pritedor.teacher.HabitApplication;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.dialog.LoadingDialog;
import com.pritedor.teacher.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T extends BaseEntity> implements Callback<T> {
    private String code, msg;

    protected abstract void onSuccess(T model);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T result = response.body();
        LoadingDialog.cancelDialogForLoading();
        if (response.isSuccessful()) {
            msg = result.getMsg();

            code = result.getCode();
            // Only the exact string "1" counts as success; because the comparison starts from the
            // literal, a null code also goes to onFail.
            if ("1".equals(code)) {
                onSuccess((T) result);
            } else {
                onFail(msg);
            }
        } else {
            if (result != null){
                msg = result.getMsg();
                onFail(msg);
            } else {
                onFail("数据获取失败");
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The order of checks matters. SocketTimeoutException, ConnectException and
        // UnknownHostException are IOExceptions, not RuntimeExceptions, so each gets its own
        // message ahead of the RuntimeException branch. Any other checked exception keeps the
        // generic default.
        String errorMessage = "数据获取失败";
        if (t instanceof SocketTimeoutException) {
            errorMessage = "连接超时";
            onFail(errorMessage);
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            errorMessage = "网络未连接";
            onFail(errorMessage);
        } else if (t instanceof RuntimeException) {
            errorMessage = "网络错误";
            onFail(errorMessage);
        } else{
            onFail(errorMessage);
        }
    }


    /**
     * Subclasses override this to react to failures; the default only shows msg as a toast using
     * the application context.
     */
    public void onFail(String msg){
        ToastUtil.show(HabitApplication.getContext(), msg);
    }
}
