/*
 * User profile bean with private fields and a getter and setter for each: ids, contact, area,
 * membership, circle role, school and class, counters, balance and a pay password flag. The
 * accessors store and return values as given, without checks or conversion. Most accessors map one
 * to one onto a field. The exception is CLASS_ID, which is reached through two differently named
 * pairs. Nearly everything is a String, including counts and money, so numeric use needs parsing
 * and must allow for null.
 */
package com.pritedor.teacher.bean;

public class UserInfoBean {

    private String USER_ID;
    private String USER_PHONE;
    private String USER_STATUS;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String USER_GENDER;
    private String USER_BIRTHDAY;
    /**
     * USER_AREA and AREA are two separate fields with their own accessors; writing one never
     * changes the other.
     */
    private String USER_AREA;
    private String USER_ADDRESS;
    private String AREA;
    /**
     * A long, so it reads 0 until set_id is called.
     */
    private long _id;
    private String USER_MEMBER_STATUS;
    private String USER_MEMBER_DATE;
    private String CIRCLE_ROLE;
    private String USER_REGISTER_TIME;
    /**
     * USER_SCHOOL_ID and SCHOOL_ID are separate fields; setUSER_SCHOOL_ID does not change what
     * getSCHOOL_ID returns, and the reverse.
     */
    private String USER_SCHOOL_ID;
    /**
     * Backs two accessor pairs, getUSER_CLASS_ID/setUSER_CLASS_ID and getCLASS_ID/setCLASS_ID,
     * which all read and write this one field; there is no separate USER_CLASS_ID field.
     */
    private String CLASS_ID;
    /**
     * A single String here, while KidInfo keeps character labels as a List.
     */
    private String USER_CHARACTER_LABEL;
    private String USER_BACKGROUND;
    private String USER_GRADE;//年级
    /**
     * These counters are strings, so a caller must parse them before arithmetic, and they are null
     * when unset.
     */
    private String USER_LIKE_NUM;//点赞
    private String USER_LOOK_NUM;//看过
    private String USER_DEVELOP_NUM;//动态
    private String USER_FOLLOW_NUM;//关注
    private String USER_FANS_NUM;//粉丝
    private String USER_INTEGRAL_NUM;//我的积分
    private String USER_MONEY;//余额
    private String USER_OFFICIAL;

    private String CIRCLE_ID;
    private String USER_REALNAME;
    private String FAMILY_ID;

    private String SCHOOL_NAME;
    private String SCHOOL_ID;
    private String USER_TYPE;
    private String CLASS_NAME;
    private String USER_ROLE;
    private String CLASS_STATUS;
    /**
     * A boolean, so it is false until set; an object never given a value reports that no pay
     * password is set.
     */
    private boolean isSetPayPwd;

    public boolean isSetPayPwd() {
        return isSetPayPwd;
    }

    /**
     * Named setSetPayPwd to pair with the isSetPayPwd getter for this boolean.
     */
    public void setSetPayPwd(boolean setPayPwd) {
        isSetPayPwd = setPayPwd;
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

    public String getUSER_PHONE() {
        return USER_PHONE;
    }

    public void setUSER_PHONE(String USER_PHONE) {
        this.USER_PHONE = USER_PHONE;
    }

    public String getUSER_STATUS() {
        return USER_STATUS;
    }

    public void setUSER_STATUS(String USER_STATUS) {
        this.USER_STATUS = USER_STATUS;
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

    public String getUSER_ADDRESS() {
        return USER_ADDRESS;
    }

    public void setUSER_ADDRESS(String USER_ADDRESS) {
        this.USER_ADDRESS = USER_ADDRESS;
    }

    /**
     * Returns 0 when no id was ever set, so 0 cannot be told apart from an unset id.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getUSER_MEMBER_STATUS() {
        return USER_MEMBER_STATUS;
    }

    public void setUSER_MEMBER_STATUS(String USER_MEMBER_STATUS) {
        this.USER_MEMBER_STATUS = USER_MEMBER_STATUS;
    }

    public String getUSER_MEMBER_DATE() {
        return USER_MEMBER_DATE;
    }

    public void setUSER_MEMBER_DATE(String USER_MEMBER_DATE) {
        this.USER_MEMBER_DATE = USER_MEMBER_DATE;
    }

    public String getCIRCLE_ROLE() {
        return CIRCLE_ROLE;
    }

    public void setCIRCLE_ROLE(String CIRCLE_ROLE) {
        this.CIRCLE_ROLE = CIRCLE_ROLE;
    }

    public String getUSER_REGISTER_TIME() {
        return USER_REGISTER_TIME;
    }

    public void setUSER_REGISTER_TIME(String USER_REGISTER_TIME) {
        this.USER_REGISTER_TIME = USER_REGISTER_TIME;
    }

    /**
     * Reads only USER_SCHOOL_ID; the SCHOOL_ID value is read through getSCHOOL_ID.
     */
    public String getUSER_SCHOOL_ID() {
        return USER_SCHOOL_ID;
    }

    public void setUSER_SCHOOL_ID(String USER_SCHOOL_ID) {
        this.USER_SCHOOL_ID = USER_SCHOOL_ID;
    }

    /**
     * Reads CLASS_ID, the same value getCLASS_ID returns; for example, after setCLASS_ID("7"),
     * this returns "7".
     */
    public String getUSER_CLASS_ID() {
        return CLASS_ID;
    }

    /**
     * Writes CLASS_ID, so it overwrites any value set through setCLASS_ID, and setCLASS_ID
     * overwrites this one.
     */
    public void setUSER_CLASS_ID(String USER_CLASS_ID) {
        this.CLASS_ID = USER_CLASS_ID;
    }

    public String getUSER_CHARACTER_LABEL() {
        return USER_CHARACTER_LABEL;
    }

    public void setUSER_CHARACTER_LABEL(String USER_CHARACTER_LABEL) {
        this.USER_CHARACTER_LABEL = USER_CHARACTER_LABEL;
    }

    public String getUSER_BACKGROUND() {
        return USER_BACKGROUND;
    }

    public void setUSER_BACKGROUND(String USER_BACKGROUND) {
        this.USER_BACKGROUND = USER_BACKGROUND;
    }

    public String getUSER_GRADE() {
        return USER_GRADE;
    }

    public void setUSER_GRADE(String USER_GRADE) {
        this.USER_GRADE = USER_GRADE;
    }

    public String getUSER_LIKE_NUM() {
        return USER_LIKE_NUM;
    }

    public void setUSER_LIKE_NUM(String USER_LIKE_NUM) {
        this.USER_LIKE_NUM = USER_LIKE_NUM;
    }

    public String getUSER_LOOK_NUM() {
        return USER_LOOK_NUM;
    }

    public void setUSER_LOOK_NUM(String USER_LOOK_NUM) {
        this.USER_LOOK_NUM = USER_LOOK_NUM;
    }

    public String getUSER_DEVELOP_NUM() {
        return USER_DEVELOP_NUM;
    }

    public void setUSER_DEVELOP_NUM(String USER_DEVELOP_NUM) {
        this.USER_DEVELOP_NUM = USER_DEVELOP_NUM;
    }

    public String getUSER_FOLLOW_NUM() {
        return USER_FOLLOW_NUM;
    }

    public void setUSER_FOLLOW_NUM(String USER_FOLLOW_NUM) {
        this.USER_FOLLOW_NUM = USER_FOLLOW_NUM;
    }

    public String getUSER_FANS_NUM() {
        return USER_FANS_NUM;
    }

    public void setUSER_FANS_NUM(String USER_FANS_NUM) {
        this.USER_FANS_NUM = USER_FANS_NUM;
    }

    public String getUSER_INTEGRAL_NUM() {
        return USER_INTEGRAL_NUM;
    }

    public void setUSER_INTEGRAL_NUM(String USER_INTEGRAL_NUM) {
        this.USER_INTEGRAL_NUM = USER_INTEGRAL_NUM;
    }

    /**
     * The balance is kept as text; parse it before comparing or adding amounts.
     */
    public String getUSER_MONEY() {
        return USER_MONEY;
    }

    public void setUSER_MONEY(String USER_MONEY) {
        this.USER_MONEY = USER_MONEY;
    }

    public String getUSER_OFFICIAL() {
        return USER_OFFICIAL;
    }

    public void setUSER_OFFICIAL(String USER_OFFICIAL) {
        this.USER_OFFICIAL = USER_OFFICIAL;
    }

    public String getCIRCLE_ID() {
        return CIRCLE_ID;
    }

    public void setCIRCLE_ID(String CIRCLE_ID) {
        this.CIRCLE_ID = CIRCLE_ID;
    }

    public String getUSER_REALNAME() {
        return USER_REALNAME;
    }

    public void setUSER_REALNAME(String USER_REALNAME) {
        this.USER_REALNAME = USER_REALNAME;
    }

    /**
     * Same field as getUSER_CLASS_ID, so the two getters always return the same value.
     */
    public String getCLASS_ID() {
        return CLASS_ID;
    }

    public void setCLASS_ID(String CLASS_ID) {
        this.CLASS_ID = CLASS_ID;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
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

    public String getCLASS_STATUS() {
        return CLASS_STATUS;
    }

    public void setCLASS_STATUS(String CLASS_STATUS) {
        this.CLASS_STATUS = CLASS_STATUS;
    }

    /**
     * Reads SCHOOL_ID, not USER_SCHOOL_ID; the two may differ because separate setters fill them.
     */
    public String getSCHOOL_ID() {
        return SCHOOL_ID;
    }

    public void setSCHOOL_ID(String SCHOOL_ID) {
        this.SCHOOL_ID = SCHOOL_ID;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    /**
     * Plain string; no other accessor writes FAMILY_ID.
     */
    public String getFAMILY_ID() {
        return FAMILY_ID;
    }

    public void setFAMILY_ID(String FAMILY_ID) {
        this.FAMILY_ID = FAMILY_ID;
    }
}
