package com.pritedor.teacher.bean.event;

/**
 * One's own post was deleted: pos is its row in the feed, -1 when there is nothing to remove.
 */
public class EventCircleSelfDelBean {
    private int pos;

    public EventCircleSelfDelBean(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
