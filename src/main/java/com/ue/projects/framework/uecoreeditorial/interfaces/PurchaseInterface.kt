package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * The user's subscriptions as text (for the support mail): bought in the app and on the web.
 */
interface PurchaseInterface {
    /**
     * Either method may return null.
     */
    fun getAppSubscriptionText(): String?
    fun getWebSubscriptionText(): String?
}
