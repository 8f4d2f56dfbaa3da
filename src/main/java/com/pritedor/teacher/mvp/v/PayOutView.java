package com.pritedor.teacher.mvp.v;

public interface PayOutView {
    /** The withdrawal went through; msg is the server's message. */
    void payOut(String msg);

    void onFail(String msg);
}
