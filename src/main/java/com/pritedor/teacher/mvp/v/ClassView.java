/*
 * Receives a loaded list of UserClassBean items through its single method, onGetClass.
 */
package com.pritedor.teacher.mvp.v;

import com.pritedor.teacher.bean.UserClassBean;

import java.util.List;

public interface ClassView {
    void onGetClass(List<UserClassBean> classList);
}
