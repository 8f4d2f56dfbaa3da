/*
 * Pages one person's dynamics: getMyDynamic builds a fresh Api from RetrofitManager, sends the
 * paging and whose-list fields, and forwards the reply's list or a failure message to the
 * MyDynamicView held from construction.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.bean.BaseCallback;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.mvp.v.MyDynamicView;
import com.pritedor.teacher.net.Api;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Pages one person's dynamics (Circle&a=myDevelop).
 */
public class MyDynamcPresenter {

    private MyDynamicView myDynamicView;

    public MyDynamcPresenter(MyDynamicView myDynamicView) {
        this.myDynamicView = myDynamicView;
    }

    /**
     * sign is "" for one's own list and "sign" for another person's, whose id goes as OTHER_ID.
     */
    public void getMyDynamic(String userId, int page, int pageSize, String sign, String otherId) {
        Api api = RetrofitManager.getInstance().createReq(Api.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("USER_ID", userId);
        // PAGE and ROWS go as strings; e.g. page 2 and pageSize 10 send "2" and "10".
        map.put("PAGE", "" + page);
        map.put("ROWS", "" + pageSize);
        map.put("SIGN", sign);
        // OTHER_ID is put even for one's own list, so the server always gets the key, with
        // whatever value otherId holds.
        map.put("OTHER_ID", otherId);
        api.getMyDynamic(RSAHandler.handleRSA(map)).enqueue(new BaseCallback<BaseEntity<List<ClassIndexBean.DEVELOPLISTBean>>>() {
            @Override
            public void onSuc(Response<BaseEntity<List<ClassIndexBean.DEVELOPLISTBean>>> response) {
                // onSuc receives the whole Retrofit Response; the list is read from its body.
                myDynamicView.onGetMyDynamic(response.body().getData());
            }

            @Override
            public void onFail(String msg) {
                myDynamicView.onFail(msg);
            }
        });
    }
}
