/*
 * Keeps collector values in the private "Settings" preferences file: a sui string that is stored
 * or dropped depending on a lifetime, and an id that is generated once and then reused. All
 * methods share the same file and keys, so getCachedOldSuiJson returns whatever manageSuiStorage
 * last wrote.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import android.content.SharedPreferences

import com.cyvinex.s2s.utils.IDGen

internal class CollectorSharedPrefs {
    companion object {
        const val SHARED_PREFS_FILE = "Settings"
        const val SUI_ID = "suiId"
        const val ID = "id"
        fun manageSuiStorage(lifetime: Int, sui: String, context: Context){
            val sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            val prefEditor = sharedPreferences.edit()

            // A positive lifetime stores sui only when it differs from the stored value; zero or a
            // negative lifetime removes the key instead.
            if (lifetime > 0){
                if (sui != sharedPreferences.getString(SUI_ID, null)){
                    prefEditor.putString(SUI_ID, sui)
                }
            }

            if (lifetime <= 0){
                prefEditor.remove(SUI_ID)
            }

            prefEditor.apply()
        }

        fun getCachedOldSuiJson(context: Context): String?{
            return context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).getString(SUI_ID, null)
        }

        fun getCachedIDOrCreateNew(context: Context) : String {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            // A missing or null value collapses to an empty string, which sends the flow into id
            // generation.
            val idSavedInPrefs = sharedPreferences.getString(ID, "") ?: ""

            return when {
                idSavedInPrefs.isEmpty() -> {
                    val newId = IDGen.generateID()
                    // apply writes in the background, and the new id is returned at once without
                    // waiting for the write.
                    sharedPreferences.edit()
                        .putString(ID, newId)
                        .apply()
                   newId
                }
                else -> idSavedInPrefs
            }
        }
    }
}
