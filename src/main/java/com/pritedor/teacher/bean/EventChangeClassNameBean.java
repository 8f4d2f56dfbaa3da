package com.pritedor.teacher.bean;

/**
 * The class's name changed; className is the whole new name, nickname between “ ” included.
 */
public class EventChangeClassNameBean {
    private String className;

    public void setClassName(String className) {
        this.className = className;
    }
}
