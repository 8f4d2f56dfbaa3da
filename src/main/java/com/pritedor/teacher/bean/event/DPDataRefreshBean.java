package com.pritedor.teacher.bean.event;

/**
 * Posted when a review or its comments change; the review lists reload on it.
 */
public class DPDataRefreshBean {

}
