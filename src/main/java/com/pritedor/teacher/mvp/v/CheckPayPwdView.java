package com.pritedor.teacher.mvp.v;

public interface CheckPayPwdView {
    /** The password was right and the order is paid from the wallet. */
    void onCheckPayPwd();

    void onFail(String msg);

    /** No pay password is set yet; HabitVideoActivity overrides it to offer setting one. */
    default void onNoSetPayPwd() {
    }
}
