/*
 * Requests a school's classes with only SCHOOL_ID in the map and passes the reply's data to
 * ClassView.onGetClass. Only success is overridden, so no call here tells the view about a
 * failure.
 */
package com.pritedor.teacher.mvp.presenter;

import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.UserClassBean;
import com.pritedor.teacher.mvp.v.ClassView;
import com.pritedor.teacher.net.MyCallback;
import com.pritedor.teacher.net.RSAHandler;
import com.pritedor.teacher.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the screen that shows the school's classes (ClassView).
 */
public class ClassPresenter {

    private ClassView classView;

    public ClassPresenter(ClassView classView) {
        this.classView = classView;
    }

    /** The classes of that school (User/classList), handed to ClassView.onGetClass. */
    public void getClassBySchool(String schoolId) {
        HashMap<String, Object> map = RetrofitManager.getHashMap();
        map.put("SCHOOL_ID", schoolId);
        RetrofitManager.getInstanceApi().getClassBySchool(RSAHandler.handleRSA(map)).enqueue(new MyCallback<BaseEntity<List<UserClassBean>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<UserClassBean>> model) {
                // The data is handed over with no null or empty check, so the view gets it exactly
                // as the reply carried it.
                classView.onGetClass(model.getData());
            }
        });
    }
}
