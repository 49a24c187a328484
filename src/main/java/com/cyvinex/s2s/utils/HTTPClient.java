/*
 * Runs HTTP GET, POST and HEAD requests off the calling thread and reports each outcome through a
 * callback instead of exceptions. Every request is queued on one shared single-thread executor and
 * carried out by the blocking HTTP helper. GET can retry after failures. POST reports only true or
 * false. HEAD reports a Calendar or null. A malformed URL is rejected at once, and its callback
 * runs on the caller's thread.
 */
package com.cyvinex.s2s.utils;

import android.net.Uri;

import com.cyvinex.s2s.utils.http.HTTP;

import java.net.URL;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HTTPClient {

    /**
     * Delegates to the static post, so a POST can be made through an object reference rather than
     * a static call.
     */
    public static class Instantiable {
        public Instantiable() {}

        public void post(String url, String data, IHttpClientCallback callback) {
            HTTPClient.post(url, data, callback);
        }
    }

    private HTTPClient() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Requests from all methods run one at a time in submission order, so a slow request delays
     * every later one.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * These overloads default to three attempts and no sui cookie.
     */
    public static void get(final String urlString, final IHttpClientFullCallback<String> callback) {
        get(urlString, 3, null, callback);
    }

    public static void get(String urlString, String sui, final IHttpClientFullCallback<String> callback) {
        get(urlString, 3, sui, callback);
    }

    public static void get(final String urlString, final Integer retry, final IHttpClientFullCallback<String> callback) {
        get(urlString, retry, null, callback);
    }

    public static void get(final String urlString, final Integer retry, final String sui, final IHttpClientFullCallback<String> callback) {
        String enc = null;
        // A null or empty sui leaves enc null, so no Cookie header is sent.
        if ( sui!=null && !sui.isEmpty() ) enc = Uri.encode(sui, "UTF-8");
        try {
            final URL url = new URL(urlString);
            final String properSUI = enc;
            executor.execute(() -> {
                try {
                    String result = HTTP.get(url, properSUI);
                    callback.onCompletion(result);
                } catch (Exception e) {
                    Logger.logDException(e);
                    // Each retry is a fresh call after 20 s with one fewer attempt. With retry 3,
                    // a request that keeps failing runs three times and reports null about 40 s
                    // later. The raw sui is passed on and re-encoded each time, so it is never
                    // encoded twice.
                    if (retry > 1) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                get(urlString, retry - 1, sui, callback);
                            }
                        }, 20000);
                    } else {
                        callback.onCompletion(null);
                    }
                }
            });
        } catch (Exception e) {
            Logger.logDException(e);
            callback.onCompletion(null);
        }
    }

    public static void postJSON(final String url, final String data, final IHttpClientCallback callback) {
        sendPost(url, data, true, callback);
    }

    public static void post(final String url, final String data, final IHttpClientCallback callback) {
        sendPost(url, data, false, callback);
    }

    /**
     * The json flag selects the JSON or form content type. Success means the server answered 204,
     * and any other outcome reports false.
     */
    public static void sendPost(final String urlString, final String data, final boolean json, final IHttpClientCallback callback) {
        try {
            final URL url = new URL(urlString);
            executor.execute(() -> {
                try {
                    if ( json ) HTTP.postJSON(url, data);
                    else HTTP.post(url, data);
                    callback.onCompletion(true);
                } catch (Exception e) {
                    Logger.logDException(e);
                    callback.onCompletion(false);
                }
            });
        } catch (Exception e) {
            Logger.logDException(e);
            callback.onCompletion(false);
        }
    }

    /**
     * Any request failure reports null. A missing or unreadable Date header still yields a
     * Calendar, because HTTP falls back to its own clock.
     */
    public static void head(String urlString, final IHttpClientFullCallback<Calendar> callback) {
        try {
            final URL url = new URL(urlString);
            executor.execute(() -> {
                Calendar result = null;
                try {
                    result = HTTP.head(url);
                } catch (Exception e) {
                    Logger.logDException(e);
                }
                callback.onCompletion(result);
            });
        } catch (Exception e) {
            // Unlike the other methods, a malformed URL here is not logged before null is
            // reported.
            callback.onCompletion(null);
        }
    }

}
