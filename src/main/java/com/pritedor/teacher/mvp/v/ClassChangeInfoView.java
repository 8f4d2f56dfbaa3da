package com.pritedor.teacher.mvp.v;

/**
 * A screen that changes its class's name, introduction or picture through
 * ClassChangeInfoPresenter.
 */
public interface ClassChangeInfoView {
    /**
     * The server saved the change.
     */
    void changeClassInfo();

    void onFail(String msg);
}
