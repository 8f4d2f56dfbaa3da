package com.pritedor.teacher.mvp.v;

/**
 * A screen that changes the user's head photo through UploadHeadPresenter.
 */
public interface UploadHeadView {
    /**
     * The new photo's address is saved; integral is the points it earned (empty when none).
     */
    void onUploadHead(String url, String integral);

    void onFail();
}
