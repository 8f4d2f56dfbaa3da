/*
 * Serializable data holding a TODAY string, a user list and a habit list. yonghu and xiguan each
 * define equality by a single id field, so list operations such as contains and remove match
 * entries by id rather than by object identity.
 */
package com.pritedor.teacher.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class jrdpBean implements Serializable{
    public String TODAY;
    public ArrayList<yonghu> USERLIST;
    public ArrayList<xiguan> HABITLIST;

    public class yonghu implements Serializable{
        public String USER_HEADPHOTO;
        public String USER_ID;
        public String USER_REALNAME;

        /**
         * Two objects are equal when they are of exactly the same class and their USER_ID values
         * match; two null ids count as equal, and name and avatar are ignored.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            yonghu yonghu = (yonghu) o;

            return USER_ID != null ? USER_ID.equals(yonghu.USER_ID) : yonghu.USER_ID == null;

        }

        /**
         * Hashes only USER_ID, with 0 for null, to stay consistent with equals so hash-based sets
         * and maps treat equal users alike.
         */
        public int hashCode() {
            return USER_ID != null ? USER_ID.hashCode() : 0;
        }
    }

    public class xiguan implements Serializable{

        public String HABIT_ID;
        public String HABIT_NAME;

        /**
         * Same rule as yonghu, keyed on HABIT_ID alone; HABIT_NAME plays no part.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            xiguan xiguan = (xiguan) o;

            return HABIT_ID != null ? HABIT_ID.equals(xiguan.HABIT_ID) : xiguan.HABIT_ID == null;

        }

        public int hashCode() {
            return HABIT_ID != null ? HABIT_ID.hashCode() : 0;
        }
    }
}
