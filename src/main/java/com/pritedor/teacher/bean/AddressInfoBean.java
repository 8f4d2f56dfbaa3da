/*
 * Holds one address as server strings. Ids and names are separate fields, so setting a name never
 * changes the matching id. USER_ADDRESS_ID, PROVINCE_ID, CITY_ID and IS_DEFAULT have getters only,
 * while AREA_ID can be set even though its province and city ids cannot. Being Serializable, the
 * bean can be put whole into an Intent or Bundle extra.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;

/**
 * A delivery address (Login/addressList): receiver, phone, the area ids of its province, city and
 * county (Constants.getString turns them into names) with their names, the street detail, and
 * IS_DEFAULT "1" for the user's default address.
 */
public class AddressInfoBean implements Serializable {

    /**
     * Has no setter, so it keeps whatever value the bean was built with, whether by parsing or by
     * deserialization.
     */
    private String USER_ADDRESS_ID;
    private String USER_NAME;
    private String USER_PHONE;
    private String PROVINCE_ID;
    private String CITY_ID;
    private String AREA_ID;
    private String PROVINCE;
    private String CITY;
    private String AREA;
    private String USER_ADDRESS_DETAIL;
    /**
     * Compare with "1".equals(getIS_DEFAULT()), so that a missing value counts as not default.
     */
    private String IS_DEFAULT;

    public String getUSER_ADDRESS_ID() {
        return USER_ADDRESS_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public void setUSER_PHONE(String USER_PHONE) {
        this.USER_PHONE = USER_PHONE;
    }

    public String getPROVINCE_ID() {
        return PROVINCE_ID;
    }

    public String getCITY_ID() {
        return CITY_ID;
    }

    public String getAREA_ID() {
        return AREA_ID;
    }

    /**
     * Only the county id can be changed here; keeping it in step with setAREA is the caller's job.
     */
    public void setAREA_ID(String AREA_ID) {
        this.AREA_ID = AREA_ID;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }

    public String getUSER_ADDRESS_DETAIL() {
        return USER_ADDRESS_DETAIL;
    }

    public void setUSER_ADDRESS_DETAIL(String USER_ADDRESS_DETAIL) {
        this.USER_ADDRESS_DETAIL = USER_ADDRESS_DETAIL;
    }

    public String getIS_DEFAULT() {
        return IS_DEFAULT;
    }
}
