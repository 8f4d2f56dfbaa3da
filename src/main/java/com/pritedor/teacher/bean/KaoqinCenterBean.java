package com.pritedor.teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the attendance centre (Api.kaoqinCenterGetData).
 */
public class KaoqinCenterBean {

    /**
     * A student missing from the day's attendance. Parcelable so that a list of them can be handed
     * to another screen in an intent (KaoqinLeaveMakeUpActivity reads it from the extra "DATA").
     */
    public static class MISSLISTBean implements Parcelable {

        private String USER_ID;
        private String USER_NICKNAME;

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
}
