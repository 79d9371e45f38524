package com.pelveto.lib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

public class SPUtils {

    private static SharedPreferences config;

    private SPUtils() {

    }

    /**
     * Must run before any other method, because config is null until then. Later calls are
     * ignored.
     */
    public static void init(Application app) {
        if (config == null) {
            config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, @Nullable String value) {
        // commit writes synchronously on the calling thread.
        config.edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, @Nullable boolean value) {
        config.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return config.getBoolean(key, false);
    }

    public static String getString(@Nullable String key) {
        return config.getString(key, "");
    }

    public static int getInt(@Nullable String key) {
        // An absent key reads as -1 here but as 0 in getIntOrZero. A stored value equal to that
        // default looks the same as a missing key, so use contains to tell them apart.
        return config.getInt(key, -1);
    }

    public static int getIntOrZero(@Nullable String key) {
        return config.getInt(key, 0);
    }

    public static void putInt(String key, @Nullable int value) {
        config.edit().putInt(key, value).commit();
    }

    public static boolean contains(String key) {
        return config.contains(key);
    }

    public static void remove(String key) {
        config.edit().remove(key).commit();
    }

    public static void clear() {
        config.edit().clear().commit();
    }
}
