package com.pritedor.teacher.bean.event;

/**
 * Posted by the post detail screen after a like: position is the row in the list that opened
 * it, type that list's kind (ClassRecyclerViewAdapter.TYPE_*), so each list acts only on its own.
 */
public class EventBusBeanClassDongtaiDetailActivityDZ {
    private int position;
    private int type;

    public EventBusBeanClassDongtaiDetailActivityDZ(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
