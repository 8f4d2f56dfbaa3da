package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A class notice (Teacher/noticeDetail, Teacher/myclassNotices). NOTICE_FILETYPE: "1" pictures,
 * "2" a video (its .mp4 and its cover both in NOTICE_URL); NOTICE_VIDEOTYPE "1" landscape, "2"
 * portrait. NOTICIE_RELEASE_USER is the sender's USER_ID and SEND_USER the sender's name;
 * NOTICE_READ_NUM counts the readers, whose names NOTICE_READ_NAME lists. Serializable, as the
 * detail hands it to the editor. del is the delete list's check mark, kept on the phone only.
 */
public class ClassNoticeBean implements Serializable {

    private String NOTICE_ID;
    private String NOTICE_CONTENT;
    private List<String> NOTICE_URL;
    private String NOTICE_FILETYPE;
    private String NOTICE_VIDEOTYPE;
    private String NOTICE_CREATETIME;
    private String NOTICIE_RELEASE_USER;
    private String SEND_USER;
    private String NOTICE_READ_NUM;
    private String NOTICE_READ_NAME;
    private transient boolean del;

    public String getNOTICE_ID() {
        return NOTICE_ID;
    }

    public String getNOTICE_CONTENT() {
        return NOTICE_CONTENT;
    }

    public List<String> getNOTICE_URL() {
        return NOTICE_URL;
    }

    public String getNOTICE_FILETYPE() {
        return NOTICE_FILETYPE;
    }

    public String getNOTICE_VIDEOTYPE() {
        return NOTICE_VIDEOTYPE;
    }

    public String getNOTICE_CREATETIME() {
        return NOTICE_CREATETIME;
    }

    public String getNOTICIE_RELEASE_USER() {
        return NOTICIE_RELEASE_USER;
    }

    public String getSEND_USER() {
        return SEND_USER;
    }

    public String getNOTICE_READ_NUM() {
        return NOTICE_READ_NUM;
    }

    public String getNOTICE_READ_NAME() {
        return NOTICE_READ_NAME;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }
}
