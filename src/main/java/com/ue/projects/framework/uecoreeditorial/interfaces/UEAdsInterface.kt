package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * The app's ad settings the framework needs: seconds between ad refreshes.
 */
fun interface UEAdsInterface {
    /**
     * Returns seconds, not milliseconds; convert before scheduling a timer.
     */
    fun getAdsRefreshTime(): Int
}
