package com.pritedor.teacher.mvp.v;

import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;

public interface CreateOrderView {
    /** An order to pay with Alipay or the wallet. */
    void onCreateOrder(ShopBackInfoBean bean);

    /** An order to pay with WeChat. */
    void onCreateOrder(ShopBackInfoBean1 bean);

    void onCreateOrderViewFail(String msg);
}
