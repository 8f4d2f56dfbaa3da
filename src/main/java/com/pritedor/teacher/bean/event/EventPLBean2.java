package com.pritedor.teacher.bean.event;

/**
 * The billboard detail screen commented on its post; pos is the row of the list that opened it (-1 when
 * not given).
 */
public class EventPLBean2 {
    private int pos;

    public EventPLBean2(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
