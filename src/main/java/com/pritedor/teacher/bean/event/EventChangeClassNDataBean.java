package com.pritedor.teacher.bean.event;

/**
 * Carries no fields; the class's data changed, so the feed reloads.
 */
public class EventChangeClassNDataBean {

}
