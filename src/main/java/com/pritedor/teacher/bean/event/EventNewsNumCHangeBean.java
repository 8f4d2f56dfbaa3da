package com.pritedor.teacher.bean.event;

/**
 * Posted when the unread message count may have changed; num is the messages screen's count (-1
 * after clearing them all).
 */
public class EventNewsNumCHangeBean {
    private int num;

    public EventNewsNumCHangeBean(int num) {
        this.num = num;
    }
}
