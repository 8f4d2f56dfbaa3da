package com.pritedor.teacher.bean.event;

/**
 * Posted on EventBus when an order has been paid; the screen that placed it moves on.
 */
public class EventPayOkBean {
}
