package com.pritedor.teacher.bean;

import com.pritedor.teacher.picker.Province;

import java.util.List;

/**
 * The province tree (provinces, their cities and counties) under the key "data".
 */
public class ProviceData {

    private List<Province> data;

    public List<Province> getData() {
        return data;
    }
}
