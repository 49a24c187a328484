/*
 * Thin wrappers over Android's Log that write debug, warning and error messages under one shared
 * tag. TAG is public and mutable, so changing it affects all later output.
 */
package com.cyvinex.s2s.utils;

import android.util.Log;

public class Logger {
    public static String TAG = "GfKlog";

    public static void logDException(Exception e) {
        Log.d(TAG, "Exception: " + e.getMessage(), e);
    }

    public static void logD (String path) {
        Log.d(TAG, path);
    }

    public static void logError (String path) {
        Log.e(TAG, path);
    }

    public static void logW (String path) {
        Log.w(TAG, path);
    }
}
