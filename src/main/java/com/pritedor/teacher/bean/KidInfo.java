/*
 * Profile bean with private fields and one plain getter and setter per field. It covers role, id,
 * nickname, avatar, gender, birthday, area code and area name, school and class ids and names,
 * delivery contact details, and character labels. The accessors only store and return values, with
 * no checks, so null and empty strings pass through unchanged, and no setter updates any field
 * other than its own.
 */
package com.pritedor.teacher.bean;

import java.util.List;

public class KidInfo {

    private String USER_ROLE;
    private String USER_ID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String USER_GENDER;
    private String USER_BIRTHDAY;
    private String USER_AREA;
    /**
     * School and class are each kept as an id plus a separate display name; setting the id does
     * not fill in the name, and the reverse.
     */
    private String USER_SCHOOL_ID;
    private String SCHOOL_NAME;
    private String USER_CLASS_ID;
    private String CLASS_NAME;
    /**
     * Separate from USER_AREA; setUSER_AREA leaves this name untouched, so callers must set both
     * if both are shown.
     */
    private String USER_AREA_NAME;
    /**
     * The four delivery fields are independent strings; nothing checks that they are set together.
     */
    private String DELIVERY_PERSON;
    private String DELIVERY_ADDRESS;
    private String DELIVERY_PHONE;
    private String DELIVERY_AREA;
    /**
     * A list here, whereas UserInfoBean stores USER_CHARACTER_LABEL as a single String.
     */
    private List<String> USER_CHARACTER_LABEL;

    public void setUSER_AREA_NAME(String USER_AREA_NAME) {
        this.USER_AREA_NAME = USER_AREA_NAME;
    }

    public String getUSER_AREA_NAME() {
        return USER_AREA_NAME;
    }

    public String getUSER_ROLE() {
        return USER_ROLE;
    }

    public void setUSER_ROLE(String USER_ROLE) {
        this.USER_ROLE = USER_ROLE;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public void setUSER_NICKNAME(String USER_NICKNAME) {
        this.USER_NICKNAME = USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public void setUSER_HEADPHOTO(String USER_HEADPHOTO) {
        this.USER_HEADPHOTO = USER_HEADPHOTO;
    }

    public String getUSER_GENDER() {
        return USER_GENDER;
    }

    public void setUSER_GENDER(String USER_GENDER) {
        this.USER_GENDER = USER_GENDER;
    }

    public String getUSER_BIRTHDAY() {
        return USER_BIRTHDAY;
    }

    public void setUSER_BIRTHDAY(String USER_BIRTHDAY) {
        this.USER_BIRTHDAY = USER_BIRTHDAY;
    }

    public String getUSER_AREA() {
        return USER_AREA;
    }

    public void setUSER_AREA(String USER_AREA) {
        this.USER_AREA = USER_AREA;
    }

    public String getUSER_SCHOOL_ID() {
        return USER_SCHOOL_ID;
    }

    public void setUSER_SCHOOL_ID(String USER_SCHOOL_ID) {
        this.USER_SCHOOL_ID = USER_SCHOOL_ID;
    }

    public String getUSER_CLASS_ID() {
        return USER_CLASS_ID;
    }

    public void setUSER_CLASS_ID(String USER_CLASS_ID) {
        this.USER_CLASS_ID = USER_CLASS_ID;
    }

    public String getDELIVERY_PERSON() {
        return DELIVERY_PERSON;
    }

    public void setDELIVERY_PERSON(String DELIVERY_PERSON) {
        this.DELIVERY_PERSON = DELIVERY_PERSON;
    }

    public String getDELIVERY_PHONE() {
        return DELIVERY_PHONE;
    }

    public void setDELIVERY_PHONE(String DELIVERY_PHONE) {
        this.DELIVERY_PHONE = DELIVERY_PHONE;
    }

    public String getDELIVERY_AREA() {
        return DELIVERY_AREA;
    }

    public void setDELIVERY_AREA(String DELIVERY_AREA) {
        this.DELIVERY_AREA = DELIVERY_AREA;
    }

    public String getDELIVERY_ADDRESS() {
        return DELIVERY_ADDRESS;
    }

    public void setDELIVERY_ADDRESS(String DELIVERY_ADDRESS) {
        this.DELIVERY_ADDRESS = DELIVERY_ADDRESS;
    }

    public String getSCHOOL_NAME() {
        return SCHOOL_NAME;
    }

    public void setSCHOOL_NAME(String SCHOOL_NAME) {
        this.SCHOOL_NAME = SCHOOL_NAME;
    }

    public String getCLASS_NAME() {
        return CLASS_NAME;
    }

    public void setCLASS_NAME(String CLASS_NAME) {
        this.CLASS_NAME = CLASS_NAME;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getUSER_CHARACTER_LABEL() {
        return USER_CHARACTER_LABEL;
    }

    /**
     * Keeps the given reference rather than a copy; null is accepted and will then be returned by
     * the getter.
     */
    public void setUSER_CHARACTER_LABEL(List<String> USER_CHARACTER_LABEL) {
        this.USER_CHARACTER_LABEL = USER_CHARACTER_LABEL;
    }
}
