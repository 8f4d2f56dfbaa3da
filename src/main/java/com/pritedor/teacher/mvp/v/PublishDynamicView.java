package com.pritedor.teacher.mvp.v;

/**
 * The screen that publishes a class dynamic through PublishDynamicPresenter.
 */
public interface PublishDynamicView {
    /**
     * The dynamic was published: the server's message and the new dynamic's id.
     */
    void onPublishDynamic(String msg, String id);

    void onFail(String msg);
}
