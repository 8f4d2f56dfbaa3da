package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.mvp.v.MsgUnReadView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;

/**
 * Asks for the unread message count (User/messageRemind). The reply's data is the count and its
 * msg the red flowers flag ("1" when new flowers wait).
 */
public class MsgUnReadPresenter {
    private MsgUnReadView view;

    public MsgUnReadPresenter(MsgUnReadView view) {
        this.view = view;
    }

    public void getUnreadCount() {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        RetrofitManager.getInstanceApi().getUnReadCount(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<Integer>>() {
            @Override
            protected void onSuccess(BaseEntity<Integer> model) {
                view.onGetUnReadCount(model.getData() == null ? 0 : model.getData(), model.getMsg());
            }
        });
    }
}
