package com.pritedor.teacher.bean;

/**
 * One member of a class circle (Circle/circleMember). CIRCLE_ROLE is the member's place in the
 * circle: "2" the head teacher, "3" a teacher, "1" a pupil. Two members are equal when their
 * USER_ID is, so a list drops deleted members with removeAll. An empty one is posted on the
 * EventBus to have the member list reload.
 */
public class ClassMenberBean {

    private String USER_ID;
    private String USER_NICKNAME;
    private String USER_HEADPHOTO;
    private String CIRCLE_ROLE;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NICKNAME() {
        return USER_NICKNAME;
    }

    public String getUSER_HEADPHOTO() {
        return USER_HEADPHOTO;
    }

    public String getCIRCLE_ROLE() {
        return CIRCLE_ROLE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassMenberBean)) {
            return false;
        }
        String other = ((ClassMenberBean) o).USER_ID;
        return USER_ID == null ? other == null : USER_ID.equals(other);
    }

    @Override
    public int hashCode() {
        return USER_ID == null ? 0 : USER_ID.hashCode();
    }
}
