package com.pritedor.teacher.bean;

/**
 * Area ids of a user's province, city and county; Constants.getString turns them into names.
 */
public class AddressInfoBean {

    private String PROVINCE_ID;
    private String CITY_ID;
    private String AREA_ID;

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public String getAREA_ID() {
        return AREA_ID;
    }
}
