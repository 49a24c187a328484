package com.ue.projects.framework.ueeventosdeportivos

import com.ue.projects.framework.ueeventosdeportivos.listeners.AdsInterface
import com.ue.projects.framework.ueeventosdeportivos.listeners.AnalyticsListener
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConfigInterface
import com.ue.projects.framework.ueeventosdeportivos.listeners.ConnectionDataInterface
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * What the app lends the sports framework (network, images, settings, analytics, ads) and the
 * sports API addresses of the edition: the events of a day by preset and the count of live events.
 */
class UEDeportivosManager private constructor() {

    companion object {
        /**
         * Placeholders in the API addresses. Every occurrence is replaced literally.
         */
        const val KEY_ID_PRESET = "{idPreset}"
        const val KEY_TIMEZONE_OFFSET = "{timezoneoffset}"
        const val KEY_DATE = "{date}"
        const val KEY_ID_TORNEOS = "{idTorneos}"
        const val KEY_ID_MAX = "{idMax}"
        const val DATE_FORMAT = "yyyy-MM-dd"

        /**
         * Created once, on first use. From Java, sharedInstance() and getInstance() return this
         * same object.
         */
        @get:JvmName("sharedInstance")
        val instance: UEDeportivosManager by lazy { UEDeportivosManager() }

        fun getInstance(): UEDeportivosManager = instance
    }

    var idSite: String? = null
        private set
    var urlEventos: String? = null
        private set

    /** Live count address of the edition, with {idPreset}; null until initManager. */
    @JvmField
    var mUrlCountEventos: String? = null

    /** Odds format read first from the feed's bets ("bet" when empty). */
    @JvmField
    var mBetFormat: String? = null

    private var showBets = false

    var connectionsDataInterface: ConnectionDataInterface? = null
        private set
    var configInterface: ConfigInterface? = null
        private set
    var analyticsInterface: AnalyticsListener? = null
        private set
    var adsInterface: AdsInterface? = null
        private set

    /**
     * Must run before getUrlEventos, which returns null until urlEventos is set.
     */
    fun initManager(idSite: String, urlEventos: String, urlCountEventos: String, showBets: Boolean) {
        this.idSite = idSite
        this.urlEventos = urlEventos
        this.mUrlCountEventos = urlCountEventos
        this.showBets = showBets
    }

    fun hasToShowBets(): Boolean = showBets

    fun addConnectionDataInterface(connectionDataInterface: ConnectionDataInterface) {
        connectionsDataInterface = connectionDataInterface
    }

    fun addConfigInterface(config: ConfigInterface) {
        configInterface = config
    }

    fun addAnalyticsInterface(analytics: AnalyticsListener) {
        analyticsInterface = analytics
    }

    fun addAdsInterface(ads: AdsInterface) {
        adsInterface = ads
    }

    /** Seconds between reloads of a visible ad slot; 0 when the app lent no ads settings. */
    fun getAdsRefreshTime(): Int = adsInterface?.getAdsRefreshTime() ?: 0

    /**
     * The events of the day of [date] for a preset: the offset of the device time zone that day,
     * in minutes, and the day as yyyy-MM-dd. Null before initManager.
     */
    fun getUrlEventos(idPreset: String?, date: Calendar): String? {
        val url = urlEventos ?: return null
        // The offset of the device time zone at that instant, from milliseconds to minutes: +2
        // hours gives 7200000 / 60000 = 120.
        val offsetMinutes = TimeZone.getDefault().getOffset(date.timeInMillis) / 60000
        // The US locale keeps the digits ASCII whatever the device language. The day is read in
        // the calendar's own time zone.
        val day = java.text.SimpleDateFormat(DATE_FORMAT, Locale.US).apply { timeZone = date.timeZone }
        // A null preset leaves the placeholder empty.
        return url.replace(KEY_ID_PRESET, idPreset ?: "")
            .replace(KEY_TIMEZONE_OFFSET, offsetMinutes.toString())
            .replace(KEY_DATE, day.format(date.time))
    }
}
