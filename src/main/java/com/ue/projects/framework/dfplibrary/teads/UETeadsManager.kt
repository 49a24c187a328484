/*
 * Loads Teads in-read video ads into a host view and reports the outcome to a banner listener. One
 * shared manager instance is handed out by getInstance. Each load call builds placement and
 * request settings, creates a placement for the given id and requests an ad. The anonymous
 * listener then changes the host view as callbacks arrive. The host only gets child views and
 * resizing when it is a ViewGroup, while the received ad is stored in its tag either way.
 */
package com.ue.projects.framework.dfplibrary.teads

import android.view.View
import android.view.ViewGroup
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView

class UETeadsManager private constructor() {

    companion object {
        /**
         * The instance is created eagerly when the companion initializes, so getInstance never
         * allocates and always returns the same object.
         */
        @Volatile
        private var instance = UETeadsManager()

        @Synchronized
        fun getInstance(): UETeadsManager {
            return instance
        }
    }

    @Throws(InterruptedException::class)
    fun load(
        view: View, onBannerDFPViewListener: OnBannerViewListener, id: Int, url: String, enableValidationMode: Boolean
    ) {

        // Debug is enabled on every placement; only validation mode can be switched per call.
        val placementSettings: AdPlacementSettings = AdPlacementSettings.Builder().enableDebug().build()
        val requestSettingsBuilder = AdRequestSettings.Builder().pageSlotUrl(url)
        if (enableValidationMode) {
            requestSettingsBuilder.enableValidationMode()
        }
        val requestSettings = requestSettingsBuilder.build()


        // The placement is created from the host view's context with the caller's numeric id, and
        // requestAd delivers its results through the listener below.
        TeadsSDK.createInReadPlacement(view.context, id, placementSettings)
            .requestAd(requestSettings, object : InReadAdListener {
                override fun onAdReceived(inReadAdView: InReadAdView, adRatio: AdRatio) {
                    // Attach the ad to the container and keep a reference to it in the tag
                    if (view is ViewGroup) {
                        view.addView(inReadAdView)
                    }
                    // The tag is set even when the view is not a ViewGroup, so the ad view can be
                    // reached from the host in both cases.
                    view.tag = inReadAdView
                    onBannerDFPViewListener.onBannerViewAdLoaded()
                }

                override fun onAdError(code: Int, description: String) {
                    // Called when an ad can't be loaded (no fill, no connection, ...).
                    onBannerDFPViewListener.onBannerViewAdFailedToLoad(code)
                }

                override fun onAdRatioUpdate(adRatio: AdRatio) {
                    // Called when the loaded ad properties are known.
                    if (view is ViewGroup) {
                        val layoutParams = view.layoutParams
                        // Height follows the host's measured width, so the result depends on the
                        // host having already been measured; reassigning layoutParams makes the
                        // view request a new layout.
                        layoutParams.height = adRatio.calculateHeight(view.measuredWidth)
                        view.layoutParams = layoutParams
                    }
                }

                override fun onAdImpression() {
                    // Called on video ad impression.
                }

                override fun onAdClicked() {
                }

                override fun onAdExpandedToFullscreen() {
                }

                override fun onAdCollapsedFromFullscreen() {
                }

                override fun onFailToReceiveAd(failReason: String) {
                    // Called when an ad can't be loaded (no fill, no connection, ...).
                    onBannerDFPViewListener.onBannerViewAdFailedToLoad(0)
                }

                override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
                    if (view is ViewGroup) {
                        view.addView(trackerView)
                    }
                }

                override fun onAdClosed() {
                    // Called when the ad stops playing
                }
            })
    }
}
