// Stand-in for the logger of the content-recommendation SDK (com.cyratra.android, served by no
// registry) that the in-tree RequestUtil calls.
package com.cyratra.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
