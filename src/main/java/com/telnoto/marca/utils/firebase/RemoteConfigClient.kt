package com.telnoto.marca.utils.firebase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The app's Remote Config values, fetched at most once per [minimumFetchIntervalSeconds]; until a
 * fetch brings one, each value is its in-app default.
 */
class RemoteConfigClient(private val minimumFetchIntervalSeconds: Long) {

    /** The header strip's test group, once the fetch ends (fetched or not). */
    fun getRemoteConfigCintillos(): LiveData<RemoteConfigFirebaseCintillo> {
        // Every call returns a new LiveData and starts a new fetch. The fetch is throttled by the
        // minimum interval.
        val result = MutableLiveData<RemoteConfigFirebaseCintillo>()
        val config = FirebaseRemoteConfig.getInstance()
        // Settings and the default are set before fetching, so a failed fetch still reads
        // "control".
        config.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds).build())
        config.setDefaultsAsync(mapOf<String, Any>(KEY_CINTILLO_COLOR to CINTILLO_CONTROL))
        // Runs on success and failure alike, on the main thread, so setting value is allowed. On
        // failure the last activated value or the default is read.
        config.fetchAndActivate().addOnCompleteListener {
            result.value = RemoteConfigFirebaseCintillo(config.getString(KEY_CINTILLO_COLOR))
        }
        return result
    }

    companion object {
        const val KEY_CINTILLO_COLOR = "cintillo_color"
        const val CINTILLO_CONTROL = "control"
    }
}
