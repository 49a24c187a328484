// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served):
// nothing is fetched; every value is the in-app default it was given ("" when it has none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig sInstance;
    private final Map<String, Object> mDefaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /**
     * Ignored here; the SDK applies them, such as the minimum fetch interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        mDefaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** No server: nothing is fetched, so nothing new is activated (false). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        Object value = mDefaults.get(key);
        return value != null ? String.valueOf(value) : DEFAULT_VALUE_FOR_STRING;
    }
}
