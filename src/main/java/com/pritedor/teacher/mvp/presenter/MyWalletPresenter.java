/*
 * Loads one page of the signed-in user's wallet records: getMyWallet sends AppConstant.USER_ID
 * with the page and row count, and on success passes the list to the MyWalletView, while a failure
 * message goes to its onFail.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.AppConstant;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.MyWalletBean;
import com.pritedor.teacher.mvp.v.MyWalletView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包：余额和交易记录（User/moneyList，分页）
 */
public class MyWalletPresenter {
    private MyWalletView view;

    public MyWalletPresenter(MyWalletView view) {
        this.view = view;
    }

    public void getMyWallet(int page, int rows) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("USER_ID", AppConstant.USER_ID);
        // Page numbers go as decimal strings, e.g. 3 becomes "3".
        map.put("PAGE", String.valueOf(page));
        map.put("ROWS", String.valueOf(rows));
        RetrofitManager.getInstanceApi().getMyWallet(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<List<MyWalletBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<MyWalletBean>> model) {
                List<MyWalletBean> list = model.getData();
                // A missing list becomes an empty ArrayList, so the view never gets null from a
                // successful reply.
                view.onGetMyWallet(list == null ? new ArrayList<MyWalletBean>() : list);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
