/*
 * Analytics hooks that the framework calls on the app: video actions and playback measurement, an
 * impression per site path, and named events with a parameter map. Most arguments are nullable, so
 * implementations must accept missing values.
 */
package com.ue.projects.framework.uecoreeditorial.interfaces

import android.content.Context

/**
 * The app's analytics, handed to the framework through UECoreManager.
 */
interface UEAnalyticInterface {
    fun trackVideoAction(
        context: Context?, action: String?, idVideo: String?, title: String?, domain: String?, category: String?,
        tags: String?, provider: String?, adsShowed: Boolean, origin: String?, url: String?, section: String?,
        subsection: String?, player: String?
    )

    fun trackVideoMeasurement(
        context: Context?, uiType: Int, nidVideoPlayer: String?, nombreVideo: String?, seccionCompleta: String?,
        duracionTotal: Long?, minutoReproduccion: Long?, videoFullscreen: Boolean?
    )

    fun trackGfkImpression(sitePath: String?)

    fun trackEvent(eventName: String, params: Map<String, *>)
}
