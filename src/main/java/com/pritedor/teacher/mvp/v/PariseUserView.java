package com.pritedor.teacher.mvp.v;

/**
 * A person's page that can like the person through PariseUserPresenter.
 */
public interface PariseUserView {
    /**
     * The like was saved.
     */
    void onPariseUser();

    void onFail(String msg);
}
