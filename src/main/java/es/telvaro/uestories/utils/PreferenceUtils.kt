/*
 * Wraps an activity's private SharedPreferences behind a single process-wide instance. Every put
 * writes with apply, and every get falls back to an empty or default value when no preferences are
 * available.
 */
package es.telvaro.uestories.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

class PreferenceUtils(ctx: Activity?) {
    /**
     * Null when constructed without an activity; every method then does nothing or returns its
     * default.
     */
    private val mSharedPref: SharedPreferences? = ctx?.getPreferences(Context.MODE_PRIVATE);

    fun putString(key: String, value: String) {
        mSharedPref?.let {
            with(it.edit()) {
                putString(key, value)
                apply()
            }
        }
    }

    fun putStringSet(key: String, value: Set<String>) {
        mSharedPref?.let {
            with(it.edit()) {
                putStringSet(key, value)
                apply()
            }
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        mSharedPref?.let {
            with(it.edit()) {
                putBoolean(key, value)
                apply()
            }
        }
    }

    fun getString(key: String?): String {
        return mSharedPref?.getString(key, "") ?: ""
    }

    fun getStringSet(key: String?): MutableSet<String> {
        // Returns a fresh mutable copy, so callers can edit it and write it back with
        // putStringSet.
        return mSharedPref?.getStringSet(key, mutableSetOf())?.toMutableSet() ?: mutableSetOf()
    }

    fun getBoolean(key: String?, defValue: Boolean = false): Boolean {
        return mSharedPref?.getBoolean(key, defValue) ?: defValue
    }

    companion object {
        @Volatile
        private var instance: PreferenceUtils? = null

        /**
         * Double-checked creation: the first call fixes the instance, and later calls ignore ctx
         * and reuse the first activity's preferences. ctx must be an Activity, or the cast throws
         * ClassCastException.
         */
        fun get(ctx: Context) = instance ?: synchronized(this) {
            instance
                ?: PreferenceUtils(ctx as Activity).also { instance = it }
        }
    }
}
