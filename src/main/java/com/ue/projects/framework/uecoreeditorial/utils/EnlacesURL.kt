package com.ue.projects.framework.uecoreeditorial.utils

import android.content.Context
import com.ue.projects.framework.uecoreeditorial.UECoreManager
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface
import com.ue.projects.framework.uecoreeditorial.parser.urlToTab.UrlElement
import org.json.JSONException
import org.json.JSONObject

/**
 * Which web pages open as native sections. The list comes from the edition's
 * url_matching_web_native JSON: {"enlaces": [{"url", "id_parent", "id_tab", "tab_name",
 * "nombre_enlace"}]}. The last list loaded is kept, so it is known before a new one arrives.
 */
class EnlacesURL private constructor() {

    companion object {
        private const val PREFS = "EnlacesURL"
        private const val KEY_JSON = "json"
        private val INSTANCE = EnlacesURL()

        fun getInstance(): EnlacesURL = INSTANCE

        @JvmStatic
        fun init(context: Context) {
            val url = UEMaster.getMaster(context).edition.urlParser
            // Without a parser URL nothing is fetched and the saved list stays in use.
            if (url.isNullOrEmpty()) return
            // The callback holds the application context, so a request that outlives a screen
            // keeps no activity alive.
            val appContext = context.applicationContext ?: context
            UECoreManager.getInstance().connectionsDataInterface.getStringRequest(url, true, object : ConnectionsInterface {
                override fun onSuccess(json: String) {
                    // A body that does not parse replaces neither the saved JSON nor the list in
                    // memory.
                    val elements = parse(json) ?: return
                    // The JSON is saved so that the next launch can answer from it before a new
                    // download arrives.
                    appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_JSON, json).apply()
                    INSTANCE.elements = elements
                }

                override fun onError(message: String) {}
            })
        }

        /** Page (normalized URL) to its native place. */
        private fun parse(json: String?): Map<String, UrlElement>? {
            if (json.isNullOrEmpty()) return null
            return try {
                // A JSON with no "enlaces" array gives an empty map, not null. It replaces the old
                // list with nothing.
                val array = JSONObject(json).optJSONArray("enlaces") ?: return emptyMap()
                (0 until array.length()).mapNotNull { array.optJSONObject(it) }
                    .filter { it.optString("url").isNotEmpty() }
                    .associate {
                        // When two entries normalize to the same key, the last one wins.
                        normalize(it.optString("url")) to UrlElement(
                            it.optString("id_tab"), it.optString("tab_name"), it.optString("id_parent"),
                            it.optString("nombre_enlace")
                        )
                    }
            } catch (e: JSONException) {
                null
            }
        }

        /** Scheme, "www.", query, fragment and a final "/" do not tell pages apart. */
        private fun normalize(url: String): String = url.substringBefore('#').substringBefore('?')
            .substringAfter("://").removePrefix("www.").trimEnd('/')
    }

    @Volatile
    private var elements: Map<String, UrlElement>? = null

    /**
     * The native place of url, or null when it has none.
     */
    fun getNativeFromUrl(context: Context?, url: String?): UrlElement? {
        if (url.isNullOrEmpty()) return null
        // The first lookup before any download loads the saved JSON. With a null context the list
        // stays null until a download arrives.
        if (elements == null && context != null) {
            elements = parse(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_JSON, null))
        }
        return elements?.get(normalize(url))
    }
}
