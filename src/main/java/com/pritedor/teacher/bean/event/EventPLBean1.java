package com.pritedor.teacher.bean.event;

/**
 * The billboard detail screen commented on its post; pos is the row of the list that opened it (-1 when
 * not given).
 */
public class EventPLBean1 {
    private int pos;

    public EventPLBean1(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
