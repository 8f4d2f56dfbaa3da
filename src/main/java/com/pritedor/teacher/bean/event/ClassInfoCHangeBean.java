package com.pritedor.teacher.bean.event;

/**
 * Carries no fields; the class's name or description was saved, so its introduction reloads.
 */
public class ClassInfoCHangeBean {

}
