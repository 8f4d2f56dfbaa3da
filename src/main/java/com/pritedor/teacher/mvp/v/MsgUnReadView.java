package com.pritedor.teacher.mvp.v;

/**
 * A page that shows the unread message count and the new red flowers dot.
 */
public interface MsgUnReadView {
    /**
     * noteCount unread messages; noticeFlag "1" when red flowers came since they were last looked at.
     */
    void onGetUnReadCount(int noteCount, String noticeFlag);
}
