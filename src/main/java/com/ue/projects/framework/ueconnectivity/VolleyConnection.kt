/*
 * Wraps a single, lazily created Volley queue behind getInstance. Each create method builds one of
 * three private request types (text, JSON object or JSON array), sets its method, body, headers
 * and caching, and adds it to the queue, which sends it and calls the listener. All three types
 * decode bodies through the shared charset helper. A JSON body that fails to parse reaches the
 * listener's onError as a ParseError rather than reaching onSuccess.
 */
package com.ue.projects.framework.ueconnectivity

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONArrayConnectionListener
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyJSONObjectConnectionListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * One Volley request queue for the app. Every request URL goes through Connections.customizeUrl
 * (the master's domain replacements); answers arrive on the main thread. With utf8 the body is
 * read as UTF-8 whatever the server declares.
 */
class VolleyConnection private constructor(context: Context) {

    /**
     * The application context is used when available, so the queue does not hold on to the context
     * it was created from.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(
        context.applicationContext ?: context,
        HurlStack(HurlStack.UrlRewriter { url -> Connections.customizeUrl(url) })
    )

    companion object {
        @Volatile
        private var INSTANCE: VolleyConnection? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): VolleyConnection {
            // After the first call the context argument is ignored, and null is accepted.
            INSTANCE?.let { return it }
            // Only the very first call needs a non-null context; without one it throws
            // IllegalStateException.
            val ctx = context ?: throw IllegalStateException("VolleyConnection needs a context the first time")
            return VolleyConnection(ctx).also { INSTANCE = it }
        }

        // With utf8 the declared charset is ignored; otherwise Volley's parser reads the
        // Content-Type charset and falls back to ISO-8859-1 when the header names none.
        private fun charset(response: NetworkResponse, utf8: Boolean): Charset =
            Charset.forName(if (utf8) "UTF-8" else HttpHeaderParser.parseCharset(response.headers ?: emptyMap()))
    }

    /**
     * A null url becomes an empty string, and a null listener makes both callbacks no-ops.
     */
    private class TextRequest(
        method: Int, url: String?, private val utf8: Boolean, private val headers: Map<String, String>?,
        listener: VolleyConnectionListener?
    ) : StringRequest(method, url ?: "", { listener?.onSuccess(it) }, { listener?.onError(it) }) {
        // The cache entry comes from the response headers, so Volley's cache follows what the
        // server allows.
        override fun parseNetworkResponse(response: NetworkResponse): Response<String> =
            Response.success(String(response.data, charset(response, utf8)), HttpHeaderParser.parseCacheHeaders(response))

        // Custom headers, when given, replace Volley's defaults entirely rather than being merged
        // with them.
        override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()
    }

    private class ObjectRequest(
        method: Int, url: String?, body: JSONObject?, private val utf8: Boolean,
        private val headers: Map<String, String>?, listener: VolleyJSONObjectConnectionListener?
    ) : JsonObjectRequest(method, url ?: "", body, { listener?.onSuccess(it) }, { listener?.onError(it) }) {
        override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> = try {
            Response.success(JSONObject(String(response.data, charset(response, utf8))), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JSONException) {
            Response.error(com.android.volley.ParseError(e))
        }

        override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()
    }

    /**
     * This type has no header override, so JSON array requests always send Volley's default
     * headers.
     */
    private class ArrayRequest(
        method: Int, url: String?, body: JSONArray?, private val utf8: Boolean,
        listener: VolleyJSONArrayConnectionListener?
    ) : JsonArrayRequest(method, url ?: "", body, { listener?.onSuccess(it) }, { listener?.onError(it) }) {
        override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> = try {
            Response.success(JSONArray(String(response.data, charset(response, utf8))), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: JSONException) {
            Response.error(com.android.volley.ParseError(e))
        }
    }

    /**
     * The second argument, isGenerateUrl, is passed on as utf8; caching stays on and no headers
     * are added.
     */
    fun createGetRequest(url: String?, isGenerateUrl: Boolean, listener: VolleyConnectionListener?) =
        createGetRequest(url, isGenerateUrl, true, null, listener)

    fun createGetRequest(url: String?, utf8: Boolean, shouldCache: Boolean, listener: VolleyConnectionListener?) =
        createGetRequest(url, utf8, shouldCache, null, listener)

    fun createGetRequest(
        url: String?, utf8: Boolean, shouldCache: Boolean, headers: Map<String, String>?, listener: VolleyConnectionListener?
    ) {
        // setShouldCache decides whether Volley may answer this request from, and store it in, its
        // own disk cache.
        requestQueue.add(TextRequest(Request.Method.GET, url, utf8, headers, listener).apply { setShouldCache(shouldCache) })
    }

    fun createJSONObjectGetRequest(
        url: String?, utf8: Boolean, headers: Map<String, String>?, listener: VolleyJSONObjectConnectionListener?
    ) {
        requestQueue.add(ObjectRequest(Request.Method.GET, url, null, utf8, headers, listener))
    }

    /**
     * Sends a POST with no body and reads the reply as text.
     */
    fun createPostRequest(url: String?, utf8: Boolean, listener: VolleyConnectionListener?) {
        requestQueue.add(TextRequest(Request.Method.POST, url, utf8, null, listener))
    }

    fun createPostRequestWithParameters(
        url: String?, utf8: Boolean, parameters: JSONObject?, listener: VolleyJSONObjectConnectionListener?
    ) {
        requestQueue.add(ObjectRequest(Request.Method.POST, url, parameters, utf8, null, listener))
    }

    fun createPostRequestWithJSONArrayParameters(
        url: String?, utf8: Boolean, parameters: JSONArray?, listener: VolleyJSONArrayConnectionListener?
    ) {
        requestQueue.add(ArrayRequest(Request.Method.POST, url, parameters, utf8, listener))
    }

    /**
     * Unlike the POST variants, parameters comes before utf8 here.
     */
    fun createPutRequest(url: String?, parameters: JSONObject?, utf8: Boolean, listener: VolleyJSONObjectConnectionListener?) {
        requestQueue.add(ObjectRequest(Request.Method.PUT, url, parameters, utf8, null, listener))
    }
}
