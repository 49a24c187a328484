/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * NAME. Each setter returns silently when the context or the value is null, and otherwise writes
 * with apply. Each getter returns a fixed fallback when the context is null and a default when the
 * key is absent, so callers needing to tell absent from stored defaults should check containsKey
 * first.
 */
package com.telnoto.marca.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentData {
    public static final String DFP_JSON = "DFP_JSON";
    public static final String MENU_JSON = "MENU_JSON";

    public static final String NAME = "JsonInfo";

    public static void setString(Context c, String key, String value) {
        if (value == null)
            return;

        if (c == null)
            return;

        SharedPreferences preferences = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read straight after sees the new value but a disk failure is never reported here.
        editor.apply();
    }

    public static String getString(Context c, String key) {
        if (c == null)
            return null;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null; null comes back only for a null context.
        return prefs.getString(key, "");
    }

    public static void setBool(Context c, String key, Boolean value) {
        if (value == null)
            return;

        if (c == null)
            return;

        SharedPreferences preferences = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBool(Context c, String key) {
        if (c == null)
            return false;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static boolean getBool(Context c, String key, Boolean def) {
        // A null context returns false regardless of def.
        if (c == null)
            return false;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // def is unboxed here, so it must not be null.
        return prefs.getBoolean(key, def);

    }

    public static void setInt(Context c, String key, Integer value) {
        if (value == null)
            return;

        if (c == null)
            return;

        SharedPreferences preferences = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static Integer getInt(Context c, String key) {
        if (c == null)
            return null;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns null only for a null context; a missing key reads as 0, the same as a stored 0.
        return prefs.getInt(key, 0);
    }

    public static void setLong(Context c, String key, Long value) {
        if (value == null)
            return;

        if (c == null)
            return;

        SharedPreferences preferences = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static Long getLong(Context c, String key) {
        if (c == null)
            return null;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Same rule as getInt: null only for a null context, 0 for a missing key.
        return prefs.getLong(key, 0);
    }

    public static boolean containsKey(Context c, String key) {
        if (c == null)
            return false;

        SharedPreferences prefs = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // True for any stored type under this key, not just one written by a particular setter.
        return prefs.contains(key);
    }

    public static void remove(Context c, String key) {
        if (c == null)
            return;

        SharedPreferences preferences = c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
