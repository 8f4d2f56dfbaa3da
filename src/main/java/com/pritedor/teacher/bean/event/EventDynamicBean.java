package com.pritedor.teacher.bean.event;

/**
 * A dynamic was published: id is the new post's id, type the publishing screen's activityType.
 */
public class EventDynamicBean {
    private String id;
    private String type;

    /**
     * A class notice was sent: no post id, no type.
     */
    public EventDynamicBean() {
    }

    public EventDynamicBean(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
