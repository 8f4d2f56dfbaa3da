/*
 * Data holder for one evaluation post: its text, title, value, counters, author, image URLs,
 * student list, and a comment tree in which each comment may carry teacher replies. All fields are
 * public and mostly strings, including the counts; only RETURN_NUM is an int. Every level
 * implements Serializable, so the whole tree can be serialized as long as the lists put into it
 * are serializable too.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.List;

public class DianPingBean implements Serializable{

    public String HABIT_EVALUATION_ID;
    public String EVALUATION_TIME;
    public String EVALUATION_VALUE;
    public String EVALUATION_CONTENT;
    public String LIKE_NUM;
    public String COMMENT_NUM;
    public String FLOWER_NUM;
    public int RETURN_NUM;
    public String USER_HEADPHOTO;
    public String USER_NICKNAME;
    public String IS_RETURN;
    public String USER_ID;

    public List<String> STUDENT_LIST;

    public List<String> EVALUATION_URL;

    public List<COMMENTLISTBean> COMMENT_LIST;

    public String EVALUATION_TITLE;

    /**
     * Starts true, unlike the isExp flags on comments and replies, which default to false.
     */
    public boolean isExp=true;

    public static class COMMENTLISTBean implements Serializable {

        public String EVALUATION_COMMENT_CONTENT;
        public String EVALUATION_COMMENT_ID;
        public String EVALUATION_COMMENT_TIME;
        public String USER_HEADPHOTO;
        public String USER_NICKNAME;
        public String USER_GRADE;
        public String EVALUATION_SOURCE;

        public List<TEACHERRETURNBean> TEACHER_RETURN;

        public boolean isExp;

        public static class TEACHERRETURNBean implements Serializable {

            public String EVALUATION_COMMENT_CONTENT;
            public String EVALUATION_COMMENT_ID;
            public String EVALUATION_COMMENT_TIME;
            public String USER_NICKNAME;
            public boolean isExp;

        }
    }
}
