/*
 * Performs blocking GET, POST and HEAD requests, each on a new connection that is instrumented for
 * Firebase Performance Monitoring and disconnected in a finally block. GET returns the body only
 * on 200, and POST succeeds only on 204. Failures surface as IOException for the caller to handle.
 * HEAD turns the server's Date header into a GMT Calendar and falls back to dateProvider's time
 * when it cannot.
 */
package com.cyvinex.s2s.utils.http;

import androidx.core.util.Supplier;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Handles raw HTTP requests by using HTTPUrlConnection.
 */

/*
 * Never use this directly - always go via the wrapper as it performs error handling,
 * logging and asynchronous operation out of the box.
 */

public class HTTP {
    /**
     * Same-package code can replace this to control the fallback time used when the Date header is
     * missing or unparseable.
     */
    @SuppressWarnings({"FieldMayBeFinal", "CanBeFinal"})
    static Supplier<Date> dateProvider = Date::new;

    private HTTP(){}

    public static String get(URL url, String sui) throws IOException {
        String result;
        // The cast assumes an http or https URL. Any other scheme fails here with
        // ClassCastException.
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            urlConnection.setRequestProperty("Connection", "close");
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);
            urlConnection.setDefaultUseCaches(false);
            // The value is inserted as given, so the caller must already have encoded it.
            if ( sui!=null ) urlConnection.setRequestProperty("Cookie", "sui=" + sui);
            int response = urlConnection.getResponseCode();
            // Only 200 counts as success. Other 2xx codes such as 204 throw.
            if ( response==HttpURLConnection.HTTP_OK ) {
                result = getResponseAsString(urlConnection);
            } else {
                throw new IOException("Response code " + urlConnection.getResponseCode() + " is not 200");
            }
            return result;
        } finally {
            urlConnection.disconnect();
        }
    }

    public static void postJSON(URL url, String json) throws IOException {
        sendPost(url, json, "application/json; utf-8");
    }

    public static void post(URL url, String data) throws IOException {
        sendPost(url, data, "application/x-www-form-urlencoded");
    }

    private static void sendPost(URL url, String data, String contentType) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "close");
            urlConnection.setRequestProperty("Content-Type", contentType);
            urlConnection.setDoOutput(true);
            // Closing the writer flushes the UTF-8 body before the response code is requested.
            // Without this, the body could be incomplete when the request is sent.
            try(BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8"))) {
                writer.write(data);
            }
            // Only 204 No Content counts as success, so a 200 reply still throws.
            if ( urlConnection.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT ) {
                throw new IOException("Response code " + urlConnection.getResponseCode() + " is not " + HttpURLConnection.HTTP_NO_CONTENT);
            }
        } finally {
            urlConnection.disconnect();
        }
    }

    public static Calendar head(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        try {
            urlConnection.setRequestMethod("HEAD");
            urlConnection.setRequestProperty("Connection", "close");
            urlConnection.setDoOutput(false);
            return getResponseCalendar(urlConnection);
        } finally {
            urlConnection.disconnect();
        }
    }

    private static String getResponseAsString(HttpURLConnection connection) throws IOException {
        StringBuilder result = new StringBuilder();
        // The stream is decoded with the platform default charset. readLine drops line
        // terminators, so a body of "a\nb" comes back as "ab".
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        }
        return result.toString();
    }

    private static Calendar getResponseCalendar(HttpURLConnection connection) {
        String dateFromHeader = connection.getHeaderField("Date");
        // Locale.US keeps English day and month names parseable whatever the device locale is.
        SimpleDateFormat parser = new SimpleDateFormat("EEE',' dd MMM yyyy HH':'mm':'ss Z", Locale.US);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
        try{
            calendar.setTime(parser.parse(dateFromHeader));
        } catch (ParseException | NullPointerException e ) {
            calendar.setTime(dateProvider.get());
        }
        return calendar;
    }

}
