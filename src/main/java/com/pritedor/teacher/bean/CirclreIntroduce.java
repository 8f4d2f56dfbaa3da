package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class's introduction (Circle/circleIntroduce): its cover, name, number, QR code, member count,
 * description, the asker's role in it, and its habits and latest photos. CLASS_NAME is the name
 * as the class gives it, its chosen nickname between “ ” after the grade name (一年级一班“向日葵”).
 * Serializable: the introduction hands it whole to the edit screen.
 */
public class CirclreIntroduce implements Serializable {

    private String CIRCLE_BACKGROUND;
    private String CIRCLE_NAME;
    private String CIRCLE_NO;
    private String CIRCLE_QR_CODE;
    private String CIRCLE_MEMBER_NUM;
    private String CIRCLE_DESC;
    private String CIRCLE_ROLE;//"1"/"2" may edit
    private String CLASS_NAME;
    private List<Habit> HABITLIST;
    private List<ClassPhoto> PHOTOSLIST;

    public String getCIRCLE_BACKGROUND() {
        return CIRCLE_BACKGROUND;
    }

    public String getCIRCLE_NAME() {
        return CIRCLE_NAME;
    }

    public String getCIRCLE_NO() {
        return CIRCLE_NO;
    }

    public String getCIRCLE_QR_CODE() {
        return CIRCLE_QR_CODE;
    }

    public String getCIRCLE_MEMBER_NUM() {
        return CIRCLE_MEMBER_NUM;
    }

    public String getCIRCLE_DESC() {
        return CIRCLE_DESC;
    }

    public String getCIRCLE_ROLE() {
        return CIRCLE_ROLE;
    }

    public String getCLASS_NAME() {
        return CLASS_NAME;
    }

    public List<Habit> getHABITLIST() {
        return HABITLIST;
    }

    public List<ClassPhoto> getPHOTOSLIST() {
        return PHOTOSLIST;
    }

    /**
     * A habit the class's pupils are forming.
     */
    public static class Habit implements Serializable {
        private String HABIT_NAME;
        private String HABIT_PHOTO;

        public String getHABIT_NAME() {
            return HABIT_NAME;
        }

        public String getHABIT_PHOTO() {
            return HABIT_PHOTO;
        }
    }

    /**
     * One picture of the class's posts; the album (Class/classPhotos) lists them too.
     */
    public static class ClassPhoto implements Serializable {
        private String PHOTO_URL;

        public String getPHOTO_URL() {
            return PHOTO_URL;
        }
    }

    /**
     * A member of the class; the introduction only counts them (CIRCLE_MEMBER_NUM).
     */
    public static class USERLISTBean implements Serializable {
    }
}
