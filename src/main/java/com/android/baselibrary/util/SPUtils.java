/*
 * Every call fetches the same private file from the application instance. put and get pick the
 * typed accessor from the runtime class of the value or the default, and putObject and getObject
 * store objects as Gson JSON strings. All writes use apply, so the in-memory values change at once
 * and reach disk later.
 */
package com.android.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.baselibrary.base.BaseApplication;
import com.google.gson.Gson;

/**
 * The app's preferences: plain values by their type, objects as JSON.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Example: put("age", 18) stores an int; put("rate", 1.5) passes a Double, which falls through
     * and is stored as the string "1.5"; a null value is stored as the string "null".
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The default decides the type read back.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        // A key stored under another type throws ClassCastException: after put("age", 18),
        // get("age", 18L) fails, while get("age", 0) returns 18.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default is read as a string and returns null when the key is missing.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }

    public static void putObject(String key, Object object) {
        sp().edit().putString(key, new Gson().toJson(object)).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String json = sp().getString(key, null);
        // A missing key gives null rather than a default instance.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
