/*
 * Reaches the network in three ways, and each one connects through open(), which applies
 * customizeUrl and the connect and read timeouts. The first is a blocking download that reads and
 * writes CacheManager according to a CachePolicy. The second follows redirects one hop at a time
 * with HEAD requests. The third sends form POSTs on a shared thread pool and posts their results
 * back through a main-looper Handler. The download and POST paths catch I/O and runtime exceptions
 * and turn them, like non-2xx statuses, into an int error code. The replacement map is the only
 * mutable shared state, and it is swapped as a whole rather than edited.
 */
package com.ue.projects.framework.ueconnectivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueconnectivity.datatype.ConnectionResponse;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResponseListener;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blocking HTTP downloads (for background tasks) with a cache by URL, form POSTs answered on the
 * main thread, and the domain replacements applied to every request URL.
 */
public class Connections {

    /**
     * STANDARD serves a cached copy younger than a minute, else downloads; MODIFICATION_TIME_CHECK
     * asks the server whether the cached copy changed (If-Modified-Since); FORCE_UPDATE_CACHE always
     * downloads.
     */
    public enum CachePolicy {
        STANDARD, MODIFICATION_TIME_CHECK, FORCE_UPDATE_CACHE
    }

    /**
     * These codes sit above the three-digit HTTP status range, so one int passed to
     * onConnectionError can hold either a status or one of these.
     */
    public static final int ERROR_ENCODING = 1000;
    public static final int ERROR_TIMEOUT = 1001;
    public static final int ERROR_UNKNOWN = 1100;

    /**
     * 60,000 ms, which is one minute, is the largest age at which STANDARD serves a cached copy
     * without a download.
     */
    private static final long STANDARD_MAX_AGE = 60 * 1000;
    /**
     * 15,000 ms, applied by open() to both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Volatile and replaced, never changed in place, so each customizeUrl call iterates whichever
     * complete map was current when it started.
     */
    private static volatile Map<String, String> sReplacementDomains = Collections.emptyMap();
    /**
     * A cached pool creates threads as POSTs need them, so concurrent requests do not wait behind
     * one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Runs the listener callbacks of the asynchronous POSTs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Domain to replacement, applied to every URL requested from now on (a null map clears them).
     */
    public static void setReplacementDomains(Map<String, String> replacementDomains) {
        // The map is copied, so later changes to the caller's map have no effect; LinkedHashMap
        // keeps the caller's iteration order, which is the order the replacements run in.
        sReplacementDomains = replacementDomains == null ? Collections.<String, String>emptyMap()
                : new LinkedHashMap<>(replacementDomains);
    }

    public static String customizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, String> entry : sReplacementDomains.entrySet()) {
            // An empty key would make String.replace insert the value between every character, and
            // a null value would make replace throw, so both kinds of entry are skipped.
            if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                result = result.replace(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * Shorthand that decodes as UTF-8 and reports to no listener.
     */
    public static String getJSONFromURLConnection(Context context, String url, CacheManager.CacheType cacheType,
                                                  CachePolicy cachePolicy, boolean useCacheOnError) {
        return getJSONFromURLConnection(context, url, "UTF-8", cacheType, cachePolicy, useCacheOnError, null);
    }

    public static String getJSONFromURLConnection(Context context, String url, String encoding, CacheManager.CacheType cacheType,
                                                  CachePolicy cachePolicy, boolean useCacheOnError) {
        return getJSONFromURLConnection(context, url, encoding, cacheType, cachePolicy, useCacheOnError, null);
    }

    /**
     * Downloads url on the calling thread and returns its body decoded with encoding, or null on
     * failure (the cached copy instead when useCacheOnError). The listener hears the outcome.
     */
    public static String getJSONFromURLConnection(Context context, String url, String encoding, CacheManager.CacheType cacheType,
                                                  CachePolicy cachePolicy, boolean useCacheOnError, ConnectionResult listener) {
        // An empty URL fails with ERROR_UNKNOWN before the cache is even consulted, so
        // useCacheOnError cannot rescue it.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) listener.onConnectionError(ERROR_UNKNOWN);
            return null;
        }
        // The cache is read under every policy, including FORCE_UPDATE_CACHE, so a stored copy is
        // at hand for the 304 and useCacheOnError paths.
        CacheManager.Entry cached = CacheManager.get(context, cacheType, url);
        // For example, a copy saved 30 s ago is returned here without a connection, while one
        // saved 90 s ago, or any copy under another policy, goes on to a request.
        if (cached != null && cachePolicy == CachePolicy.STANDARD
                && System.currentTimeMillis() - cached.savedAt < STANDARD_MAX_AGE) {
            if (listener != null) listener.onConnectionSuccess(cached.data);
            return cached.data;
        }
        int error;
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            // If-Modified-Since is sent only when an earlier response stored a Last-Modified
            // value; otherwise the server returns the full body.
            if (cached != null && cachePolicy == CachePolicy.MODIFICATION_TIME_CHECK && !TextUtils.isEmpty(cached.lastModified)) {
                connection.setRequestProperty("If-Modified-Since", cached.lastModified);
            }
            int code = connection.getResponseCode();
            // Rewriting the unchanged data resets the file time, so savedAt restarts from now. A
            // 304 with no cached copy falls through and is reported as error 304.
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED && cached != null) {
                CacheManager.put(context, cacheType, url, cached.data, cached.lastModified);
                if (listener != null) listener.onConnectionSuccess(cached.data);
                return cached.data;
            }
            if (code >= 200 && code < 300) {
                // An empty or null encoding falls back to UTF-8; the Last-Modified header may be
                // absent, and CacheManager stores that as an empty first line.
                String body = read(connection.getInputStream(), TextUtils.isEmpty(encoding) ? "UTF-8" : encoding);
                CacheManager.put(context, cacheType, url, body, connection.getHeaderField("Last-Modified"));
                if (listener != null) listener.onConnectionSuccess(body);
                return body;
            }
            // Any status outside 2xx that was not handled above, including redirects
            // HttpURLConnection did not follow, becomes the error code.
            error = code;
        } catch (SocketTimeoutException e) {
            error = ERROR_TIMEOUT;
        } catch (UnsupportedEncodingException e) {
            error = ERROR_ENCODING;
        } catch (IOException | RuntimeException e) {
            error = ERROR_UNKNOWN;
        } finally {
            // Runs on the success returns as well as on errors, so each connection is released
            // exactly once.
            if (connection != null) connection.disconnect();
        }
        if (listener != null) listener.onConnectionError(error);
        // The listener has already heard the error even when cached data is returned here.
        return useCacheOnError && cached != null ? cached.data : null;
    }

    /**
     * Follows up to maxRedirects redirects from url and returns the last address reached.
     */
    public static String getCompleteUrl(String url, int maxRedirects) throws IOException {
        // With maxRedirects 0 or an empty url, the loop never runs and url is returned as given.
        String current = url;
        for (int i = 0; i < maxRedirects && !TextUtils.isEmpty(current); i++) {
            HttpURLConnection connection = open(current);
            try {
                // Automatic redirects are switched off so each 3xx and its Location header can be
                // read; HEAD fetches no body.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                // A non-3xx status, or a 3xx without Location, means the current address is final.
                if (code < 300 || code >= 400 || location == null) {
                    break;
                }
                current = new URL(new URL(current), location).toString();
            } finally {
                connection.disconnect();
            }
        }
        return current;
    }

    /**
     * POSTs data as a form with the given headers off the main thread; the body of a 2xx answer,
     * or the error code, comes back on the main thread.
     */
    public static void getAsyncDataResponse(final String url, final boolean utf8, final Map<String, Object> data,
                                            final Map<String, String> headers, final ConnectionResult listener) {
        // The request always runs, even with a null listener; only its delivery is skipped.
        EXECUTOR.execute(() -> {
            ConnectionResponse response = post(url, utf8, data, headers);
            if (listener == null) return;
            MAIN.post(() -> {
                if (isSuccess(response.getResponseCode())) listener.onConnectionSuccess(response.getResponse());
                else listener.onConnectionError(response.getResponseCode());
            });
        });
    }

    /**
     * As getAsyncDataResponse, handing over the whole response.
     */
    public static void getResponseCodeFromUrl(final String url, final boolean utf8, final Map<String, Object> data,
                                              final Map<String, String> headers, final ConnectionResponseListener listener) {
        EXECUTOR.execute(() -> {
            ConnectionResponse response = post(url, utf8, data, headers);
            if (listener == null) return;
            MAIN.post(() -> {
                if (isSuccess(response.getResponseCode())) listener.onConnectionSuccess(response);
                else listener.onConnectionError(response.getResponseCode());
            });
        });
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * The same charset encodes the form fields, names the charset in Content-Type, and decodes the
     * reply.
     */
    private static ConnectionResponse post(String url, boolean utf8, Map<String, Object> data, Map<String, String> headers) {
        String charset = utf8 ? "UTF-8" : "ISO-8859-1";
        HttpURLConnection connection = null;
        try {
            // The form is built before connecting, so an unsupported charset fails before anything
            // is sent. For example, q="a b" and n=1 give "q=a+b&n=1", and a null value is sent as
            // the text "null".
            StringBuilder form = new StringBuilder();
            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
                }
            }
            connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            // The caller's headers are set after Content-Type, so a header with that name replaces
            // the default.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Closing the output stream ends the request body before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(charset));
            }
            int code = connection.getResponseCode();
            // Error statuses are read from the error stream, which can be null, and in that case
            // the body is the empty string rather than null.
            InputStream stream = isSuccess(code) ? connection.getInputStream() : connection.getErrorStream();
            return new ConnectionResponse(code, stream == null ? "" : read(stream, charset));
        } catch (SocketTimeoutException e) {
            // Caught failures carry a null body, unlike HTTP errors, which carry their body text.
            return new ConnectionResponse(ERROR_TIMEOUT, null);
        } catch (UnsupportedEncodingException e) {
            return new ConnectionResponse(ERROR_ENCODING, null);
        } catch (IOException | RuntimeException e) {
            return new ConnectionResponse(ERROR_UNKNOWN, null);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(customizeUrl(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /**
     * The stream is closed when reading ends; bytes are collected in 8 KB chunks and decoded only
     * once at the end, so a multi-byte character split across two chunks still decodes correctly.
     */
    private static String read(InputStream stream, String encoding) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(encoding);
        }
    }
}
