package com.pritedor.teacher.bean;

/**
 * Carries no fields; the class's information changed, so the feed reloads.
 */
public class EventClassMailBean {

}
