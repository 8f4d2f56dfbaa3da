package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.mvp.v.ClassView;

/**
 * Holds the screen that shows the school's classes (ClassView).
 */
public class ClassPresenter {

    private ClassView classView;

    public ClassPresenter(ClassView classView) {
        this.classView = classView;
    }
}
