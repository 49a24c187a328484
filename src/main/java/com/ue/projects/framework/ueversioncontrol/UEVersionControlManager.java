/*
 * Process-wide singleton. performSyncCheck downloads the rules file, walks the rules array in
 * order and returns a UEAccessRule built from the first rule whose version range, SDK range and
 * device list all accept the given values.
 */
package com.ue.projects.framework.ueversioncontrol;

import android.util.Log;

import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.cache.CacheManager;
import com.ue.projects.framework.ueversioncontrol.datatypes.UEAccessRule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the installed version against the publisher's version-control file:
 * {"rules": [{"min_version", "max_version", "min_sdk", "max_sdk", "devices": [manufacturers],
 * "bloqued", "message", "url"}]}. Missing bounds and an empty device list match everything; the
 * first matching rule applies.
 */
public class UEVersionControlManager {

    private static final String TAG = "UEVersionControl";
    private static UEVersionControlManager sInstance;

    /**
     * The instance is created lazily, and synchronized keeps two threads from each creating one.
     */
    public static synchronized UEVersionControlManager getInstance() {
        if (sInstance == null) {
            sInstance = new UEVersionControlManager();
        }
        return sInstance;
    }

    /**
     * Downloads the file on the calling thread; null when no rule matches or it cannot be read.
     */
    public UEAccessRule performSyncCheck(int versionCode, int sdkVersion, String device, String versionControlUrl, boolean debug) {
        String json = Connections.getJSONFromURLConnection(null, versionControlUrl, CacheManager.CacheType.NONE,
                Connections.CachePolicy.FORCE_UPDATE_CACHE, false);
        if (json == null) {
            return null;
        }
        try {
            JSONArray rules = new JSONObject(json).optJSONArray("rules");
            // A missing or non-array "rules" leaves rules null, which ends the loop at once and
            // yields null.
            for (int i = 0; rules != null && i < rules.length(); i++) {
                JSONObject rule = rules.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the whole
                // check.
                if (rule != null && inRange(rule, "min_version", "max_version", versionCode)
                        && inRange(rule, "min_sdk", "max_sdk", sdkVersion) && forDevice(rule.optJSONArray("devices"), device)) {
                    if (debug) Log.d(TAG, "rule " + i + " matches version " + versionCode + ", sdk " + sdkVersion + ", " + device);
                    // org.json's opt calls return false for a missing "bloqued" and an empty
                    // string for a missing "message" or "url", so the returned rule never holds
                    // null texts.
                    return new UEAccessRule(rule.optBoolean("bloqued"), rule.optString("message"), rule.optString("url"));
                }
            }
        } catch (JSONException e) {
            // Only a top-level text that isn't a JSON object lands here, since the opt calls
            // inside the loop do not throw. The result is then null.
            if (debug) Log.d(TAG, "unreadable " + versionControlUrl, e);
        }
        return null;
    }

    private static boolean inRange(JSONObject rule, String min, String max, int value) {
        // A missing or non-numeric bound falls back to the int extreme, so it never excludes. Both
        // ends are inclusive. For example, min_version 10 with max_version 20 accepts 10 and 20
        // but rejects 21.
        return value >= rule.optInt(min, Integer.MIN_VALUE) && value <= rule.optInt(max, Integer.MAX_VALUE);
    }

    private static boolean forDevice(JSONArray devices, String device) {
        if (devices == null || devices.length() == 0) {
            return true;
        }
        for (int i = 0; i < devices.length(); i++) {
            // The match ignores case, so "samsung" in the file matches a device "Samsung". A null
            // device never matches a non-empty list.
            if (devices.optString(i).equalsIgnoreCase(device)) {
                return true;
            }
        }
        return false;
    }
}
