/*
 * Reads and writes ints and strings in one private SharedPreferences file, fetched from the
 * application instance on every call. Writes use apply, which updates memory at once and saves to
 * disk in the background.
 */
package com.torvavio.as.wisdomnf.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvavio.as.wisdomnf.MyApplication;

/**
 * 应用内的简单键值存储（门店选择、任务 id 等）
 */
public class PreferenceUtil {
    private static final String NAME = "wisdomnf_pref";

    private static SharedPreferences getPreferences() {
        // MyApplication must exist before any call, since every read and write goes through its
        // instance.
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
