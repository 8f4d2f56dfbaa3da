package com.pritedor.teacher.mvp.v;

import com.pritedor.teacher.bean.ClassIndexBean;

import java.util.List;

/**
 * A list of one person's dynamics, paged through MyDynamcPresenter.
 */
public interface MyDynamicView {
    /**
     * One page of dynamics, in the feed's row form.
     */
    void onGetMyDynamic(List<ClassIndexBean.DEVELOPLISTBean> data);

    void onFail(String msg);
}
