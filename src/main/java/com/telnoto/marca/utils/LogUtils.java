/*
 * Static logging entry points for error, debug, verbose and info messages, each taking a tag and a
 * message; every body is empty.
 */
package com.telnoto.marca.utils;

public class LogUtils {
    public static void error(String tag, String message) {

    }

    public static void debug(String tag, String message) {

    }

    public static void verbose(String tag, String message) {

    }

    public static void info(String tag, String message) {

    }
}
