/*
 * Sends a fire-and-forget HTTPS GET that reports an item click before the item is opened. Request
 * headers describe the click URL, the browser expected to open it, the OS and the SDK.
 * performPreClickCallAsync starts a new thread on each call, and that thread runs
 * performPreClickCall, so the caller never blocks on the network.
 */
package com.cyratra.android.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class RequestUtil {

    private static final String TAG = RequestUtil.class.getSimpleName();

    /**
     * Does nothing when the context is null, but the null check runs on the new thread, so a
     * thread is still started.
     */
    public static void performPreClickCallAsync(final Context applicationContext, final String publisherId, final String itemClickedUrl, final String sdkType) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (applicationContext != null) {
                    performPreClickCall(applicationContext, publisherId, itemClickedUrl, sdkType);
                }
            }
        }).start();
    }

    private static void performPreClickCall(Context applicationContext, String publisherId, String itemClickedUrl, String sdkType) {
        // The publisher id fills the one path segment without URL encoding, so "abc" gives
        // .../mobile/abc/click/pre-click.
        String url = String.format("https://tracking.cyratra.com/mobile/%1$s/click/pre-click", publisherId);

        // An empty browser name is reported as "undefined". The " (Custom tab)" suffix is added
        // only to a non-empty name, and only when custom tabs are supported.
        String defaultBrowser = SdkDetailsHelper.getDefaultBrowser(applicationContext);
        if (TextUtils.isEmpty(defaultBrowser)) defaultBrowser = "undefined";
        else if (OnClickHelper.areChromeCustomTabsSupported(applicationContext)) defaultBrowser += " (Custom tab)";

        HttpsURLConnection con = null;

        try {
            con = (HttpsURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");

            con.setRequestProperty("cache-control", "no-cache");
            con.setRequestProperty("x-tracking-click-url", itemClickedUrl);
            con.setRequestProperty("x-tracking-expected-post-click-browser", defaultBrowser);
            con.setRequestProperty("x-tracking-os", "Android");
            con.setRequestProperty("x-tracking-os-version", Build.VERSION.RELEASE);
            con.setRequestProperty("x-tracking-sdk-type", sdkType);
            con.setRequestProperty("x-tracking-sdk-version", "2.0.28");

            // The status is requested so the request is actually sent; the response body is never
            // read, so the server's answer and status are ignored.
            con.connect();
            con.getResponseCode();

        } catch (MalformedURLException e) {
            Logger.e(TAG, "performPreClickCallAsync: " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(TAG, "performPreClickCallAsync: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; con is still null only if building the URL or
            // opening the connection threw.
            if (con != null) {
                con.disconnect();
            }
        }
    }

}
