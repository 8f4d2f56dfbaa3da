package com.pritedor.teacher.bean.event;

/**
 * The billboard detail screen liked its post; pos is the row of the list that opened it (-1 when
 * not given).
 */
public class EventDZBean {
    private int pos;

    public EventDZBean(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
