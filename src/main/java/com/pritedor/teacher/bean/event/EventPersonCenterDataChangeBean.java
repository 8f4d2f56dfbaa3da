package com.pritedor.teacher.bean.event;

/**
 * Carries no fields: the person pages reload their data when it is posted.
 */
public class EventPersonCenterDataChangeBean {

}
