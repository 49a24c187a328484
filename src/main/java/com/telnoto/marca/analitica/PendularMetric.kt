/*
 * Posts story analytics events to a configurable endpoint through a single lazily created
 * instance. That instance holds the endpoint url and at most one queued event. sendPendularEvent
 * builds params for the current event, appends the queued one, and posts both with a bearer api
 * key, clearing the queue once any HTTP response arrives. Nothing is sent or queued until
 * setUrlMetricPendular has set a non-empty url. haveToSendPendularViewBarEvent makes a random
 * send/skip decision per percentage and keeps it in the default preferences.
 */
package com.telnoto.marca.analitica

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import androidx.preference.PreferenceManager

import com.telnoto.marca.application.UEApplication
import com.telnoto.marca.data.services.ApiUtils
import com.telnoto.marca.datatypes.PendularObject
import com.telnoto.marca.datatypes.PendularParam

import es.telvaro.uestories.UEStoriesManager

import java.util.Calendar
import java.util.UUID

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PendularMetric {
    companion object{
        /**
         * Delegates to HOLDER, so the instance is created on first access.
         */
        val instance: PendularMetric by lazy {
            HOLDER.INSTANCE
        }

        const val HEADER_KEY_AUTHORIZATION = "Authorization"

        const val HEADER_VALUE_BEARER = "Bearer"

        const val PARAM_BARID_ = "barId_"

        const val PARAM_PLUGIN_ID = "plugin_id"

        const val VALUE_ANDROID = "android"

        const val SEND_PENDULAR_VIEW_BAR = "SEND_PENDULAR_VIEW_BAR"
        const val SEND_PENDULAR_VIEW_BAR_PERC = "SEND_PENDULAR_VIEW_BAR_PERC"
    }

    private var urlMetricPendular : String = ""
    /**
     * A single slot: each addToQueuePendularEvent call overwrites the event queued before it.
     */
    private var pendularQueued: PendularParam? = null

    fun sendPendularEvent(c: Context?, event: String?, idStory: Int? = null, idScene: Int? = null, pos: Int? = null){
        if (urlMetricPendular.isEmpty()) return

        // Replacing plugin_id for accountId
        val finalUrl = urlMetricPendular.replace(Regex("plugin_id"), UEStoriesManager.getInstance().idAccount?: "")

        val pendularParamList = arrayListOf<PendularParam>()

        pendularParamList.add(getPParams(c, event, idStory, idScene, pos))

        // The queued event travels after the current one in the same request body.
        pendularQueued?.let { pendularParamList.add(it) }

        // Body object
        val pendularObject = PendularObject(pendularParamList)

        val headerPendular = HashMap<String, String>()
        headerPendular[HEADER_KEY_AUTHORIZATION] = "Bearer ${UEStoriesManager.getInstance().apiKey}"

        // If the service is null, nothing is sent and the queued event stays in place.
        ApiUtils.getSslAnalyticsService()?.sendPendularEvent(headerPendular, finalUrl, pendularObject)?.enqueue(object : Callback<ResponseBody>{
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.d("Ok response", "Pendular response -> " + (response.message() ?: ""))
                // Runs for any HTTP status, so a completed request with an error code also drops
                // the queued event; after a network failure it is kept for the next send.
                clearQueue()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Error message", "Pendular service error")
            }
        })
    }

    fun addToQueuePendularEvent(c: Context?, event: String?, idStory: Int?, idScene: Int?, pos: Int?){
        if (TextUtils.isEmpty(urlMetricPendular)) return

        pendularQueued = getPParams(c, event, idStory, idScene, pos)
    }

    fun clearQueue(){
        pendularQueued = null
    }

    private fun getPParams(c: Context?, event: String?, idStory: Int?, idScene: Int?, pos: Int?) : PendularParam{
        // Get Account Id
        UEStoriesManager.getInstance().run {
            val prefs = c?.let { getPreferences(it) }
            var lastTimeBar: Long = 0L
            // Only "time-bar" events carry elapsed time. For example, a stored 1000 and a current
            // time of 6000 give 5000, while a stored 0 gives 0.
            if (event == "time-bar"){
                if (prefs != null) {
                    lastTimeBar = prefs.getLong("LastTimeBar", 0L)
                }

                val now = Calendar.getInstance().timeInMillis
                lastTimeBar = if(lastTimeBar == 0L) 0L else now - lastTimeBar
            }

            // Without a context, the per-bar id falls back to an empty string.
            return PendularParam(
                idAccount,
                idBar,
                if(prefs != null) getPreferencesBarId(prefs) else "",
                VALUE_ANDROID,
                UEApplication.getInstance().getUniqueUUID(),
                event,
                idStory,
                idScene,
                pos,
                lastTimeBar
            )
        }
    }

    private fun getPreferencesBarId(preferences: SharedPreferences) : String {
        // The key is per bar, built as "barId_" followed by the bar id.
        val idPreference = PARAM_BARID_ + UEStoriesManager.getInstance().idBar

        var savedId = preferences.getString(idPreference, null)
        // A random UUID is created on first use for a bar and persisted, so later calls return the
        // same id.
        if (savedId == null){
            savedId = UUID.randomUUID().toString()
            preferences.edit().putString(idPreference, savedId).apply()
        }

        return savedId?: ""
    }

    fun setUrlMetricPendular(url: String) {
        this.urlMetricPendular = url
    }

    fun sendPendularEvent(context: Context?, param: String?) {
        // The overloads fill the omitted story, scene and position with null.
        this.sendPendularEvent(context, param, null, null , null)
    }

    fun sendPendularEvent(context: Context?, param: String?, idStory: Int?) {
        this.sendPendularEvent(context, param, idStory, null , null)
    }

    fun sendPendularEvent(context: Context?, param: String?, idStory: Int?, idScene: Int?) {
        this.sendPendularEvent(context, param, idStory, idScene , null)
    }

    fun haveToSendPendularViewBarEvent(context: Context?, percentage : Int) : Boolean {
        val prefs = if(context != null) getPreferences(context) else null
        var haveToSend = false;

        prefs?.run {
            val oldPerc = getInt(SEND_PENDULAR_VIEW_BAR_PERC, 0)
            // Calling again with the same percentage reuses the stored decision; a new percentage
            // triggers a fresh draw, which is then stored.
            if(prefs.contains(SEND_PENDULAR_VIEW_BAR) && oldPerc == percentage) {
                haveToSend = prefs.getBoolean(SEND_PENDULAR_VIEW_BAR, false)
            } else {
                haveToSend = haveToDoSomething(percentage)

                prefs.edit().putBoolean(SEND_PENDULAR_VIEW_BAR, haveToSend).apply()
                prefs.edit().putInt(SEND_PENDULAR_VIEW_BAR_PERC, percentage).apply()
            }
        }

        return haveToSend;
    }

    private fun getPreferences(c: Context) : SharedPreferences? {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }

    private fun haveToDoSomething(perc: Int, min: Int = 0, max: Int = 100) : Boolean {
        // The draw is truncated to an int from 0 to 99 and passes only from 1 to perc. So perc 30
        // passes for 30 of the 100 values, and perc 0 never passes.
        val randomValue = (Math.random() * (max - min) + min).toInt()
        return (randomValue in 1..perc)
    }

    /**
     * Initialized by the JVM on first access, which backs the lazy instance.
     */
    private object HOLDER {
        val INSTANCE = PendularMetric()
    }
}
