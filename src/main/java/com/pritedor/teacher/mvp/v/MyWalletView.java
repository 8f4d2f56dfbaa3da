/*
 * Receives one page of wallet records, or a failure message.
 */
package com.pritedor.teacher.mvp.v;

import com.pritedor.teacher.bean.MyWalletBean;

import java.util.List;

public interface MyWalletView {
    void onGetMyWallet(List<MyWalletBean> myWalletBeans);

    void onFail(String msg);
}
