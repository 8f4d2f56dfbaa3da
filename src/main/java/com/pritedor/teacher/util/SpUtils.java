/*
 * A wrapper around a single SharedPreferences file, "habitteacher", opened in mode 0 (private).
 * The file is opened when the eagerly created instance is built, and that instance's constructor
 * stores it in a static field. Because of this, the static methods also work once the class is
 * loaded, but HabitApplication.getAppContext() must already return a context at that time. Writes
 * use commit, which runs synchronously. A list of names is stored as Gson JSON under JLTC.
 */
package com.pritedor.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritedor.teacher.HabitApplication;

import java.util.ArrayList;
import java.util.List;

public class SpUtils {
    public static final String JLTC = "JLTC";
    public static final String TJRQ = "TJRQ";
    // 上次记录的版本名称的键
    private static String LAST_VERSION = "LAST_VERSION";

    public static final String KEY_USERINFO = "finalDb";

    /**
     * This static field is set only by the constructor, which the static initializer below calls
     * when the class loads.
     */
    private static SharedPreferences mSp;

    private static SpUtils spUtils=new SpUtils();


    public static final String SPLASH_PICTURE_URL = "splash_photo";
    public static final String SHARE_FILE_NAME = "habitteacher";

    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_PASSWORD = "USER_PASSWORD";
    public static final String IS_FIRST = "isfirst";
    public static final String NOTIFICATION_NOT_OPEN = "NOTIFICATION_NOT_OPEN";

    public SpUtils() {
        mSp = HabitApplication.getAppContext().getSharedPreferences(SHARE_FILE_NAME, 0);

    }



    /**
     * The context argument is ignored, and the same shared instance is returned.
     */
    public static SpUtils getInstance(Context context) {

        return spUtils;
    }

    public static SpUtils getInstance() {

        return spUtils;
    }



    /**
     * Only String, Boolean and Integer values are written. Any other type, or null, is silently
     * dropped.
     */
    public void save(String key, Object value) {
        if (value instanceof String) {
            mSp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            mSp.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            mSp.edit().putInt(key, (Integer) value).commit();
        }
    }

    /**
     * 读取保存的记录列表，没有时返回null
     */
    public List<String> ydjl() {
        // Returns null both when nothing is stored and when an empty string is stored.
        String ydjls = getString(JLTC, "");
        if (!TextUtils.isEmpty(ydjls)) {
            return new Gson().fromJson(ydjls,
                    new TypeToken<List<String>>() {
                    }.getType());
        } else {
            return null;
        }
    }

    /**
     * Adds the name only when it is not already in the list, and writes only when something was
     * added. A null or empty name is ignored.
     */
    public void saveydjl(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        List<String> list = ydjl();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(name)) {
            list.add(name);
            save(JLTC, new Gson().toJson(list));
        }
    }

    public static String getLastVersion() {
        return mSp.getString(LAST_VERSION, "");
    }

    public static void setLastVersion(String versionName) {
        mSp.edit().putString(LAST_VERSION, versionName).commit();
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public Integer getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    /**
     * The type of the default value decides which getter is used. A null default is read as a
     * String. Any default that is not a String, Boolean or Integer gives null without reading
     * anything.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        if (defaultValue == null || defaultValue instanceof String) {
            String value = mSp.getString(key, (String) defaultValue);
            return (T) value;
        } else if (defaultValue instanceof Boolean) {
            boolean value = mSp.getBoolean(key, (Boolean) defaultValue);
            return (T) (Boolean) value;
        } else if (defaultValue instanceof Integer) {
            int value = mSp.getInt(key, (Integer) defaultValue);
            return (T) (Integer) value;
        } else {
            return null;
        }
    }
    public static void remove(String key){
        mSp.edit().remove(key).commit();
    }
}
