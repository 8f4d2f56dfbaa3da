package com.pritedor.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of the attendance centre (Api.kaoqinCenterGetData) for one class and day: the days that can
 * be picked, the counts, the rate, the pending leave applications, and the children without a
 * punch, split into those with no leave (MISS_LIST) and those on leave (LEAVE_LIST).
 */
public class KaoqinCenterBean {

    /** The last 7 days, newest first, as "yyyy.MM.dd 星期X". */
    private List<String> DATE_LIST;
    /** How many leave applications of the class wait for approval. */
    private String LEAVE_RECORD;
    private String ATTEND_NUM;
    /** Children without a punch, on leave or not. */
    private String MISS_NUM;
    private String TOTAL_NUM;
    /** Percentage of the class that punched, "0" to "100". */
    private String ATTEND_PRO;
    private List<MISSLISTBean> MISS_LIST;
    private List<LEAVELISTBean> LEAVE_LIST;

    public List<String> getDATE_LIST() {
        return DATE_LIST;
    }

    public String getLEAVE_RECORD() {
        return LEAVE_RECORD;
    }

    public String getATTEND_NUM() {
        return ATTEND_NUM;
    }

    public String getMISS_NUM() {
        return MISS_NUM;
    }

    public String getTOTAL_NUM() {
        return TOTAL_NUM;
    }

    public String getATTEND_PRO() {
        return ATTEND_PRO;
    }

    public List<MISSLISTBean> getMISS_LIST() {
        return MISS_LIST;
    }

    public List<LEAVELISTBean> getLEAVE_LIST() {
        return LEAVE_LIST;
    }

    /**
     * A student missing from the day's attendance. Parcelable so that a list of them can be handed
     * to another screen in an intent (KaoqinLeaveMakeUpActivity reads it from the extra "DATA").
     */
    public static class MISSLISTBean implements Parcelable {

        private String USER_ID;
        private String USER_NICKNAME;

        public MISSLISTBean(String USER_ID, String USER_NICKNAME) {
            this.USER_ID = USER_ID;
            this.USER_NICKNAME = USER_NICKNAME;
        }

        protected MISSLISTBean(Parcel in) {
            USER_ID = in.readString();
            USER_NICKNAME = in.readString();
        }

        public static final Creator<MISSLISTBean> CREATOR = new Creator<MISSLISTBean>() {
            @Override
            public MISSLISTBean createFromParcel(Parcel in) {
                return new MISSLISTBean(in);
            }

            @Override
            public MISSLISTBean[] newArray(int size) {
                return new MISSLISTBean[size];
            }
        };

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(USER_ID);
            dest.writeString(USER_NICKNAME);
        }
    }

    /**
     * A student on leave that day. Parcelable for the extra "LEAVE_LIST" of
     * KaoqinAttendMakeUpActivity.
     */
    public static class LEAVELISTBean implements Parcelable {

        private String USER_ID;
        private String USER_NICKNAME;

        protected LEAVELISTBean(Parcel in) {
            USER_ID = in.readString();
            USER_NICKNAME = in.readString();
        }

        public static final Creator<LEAVELISTBean> CREATOR = new Creator<LEAVELISTBean>() {
            @Override
            public LEAVELISTBean createFromParcel(Parcel in) {
                return new LEAVELISTBean(in);
            }

            @Override
            public LEAVELISTBean[] newArray(int size) {
                return new LEAVELISTBean[size];
            }
        };

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_NICKNAME() {
            return USER_NICKNAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(USER_ID);
            dest.writeString(USER_NICKNAME);
        }
    }
}
