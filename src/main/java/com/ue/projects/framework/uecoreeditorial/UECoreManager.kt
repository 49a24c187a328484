/*
 * Holds one app-wide set of service hooks that the app plugs in through the add methods and that
 * framework code reads back; UEMaster, for example, fetches its configuration through the
 * connection interface. isInitialized is true only once both the connection interface and the
 * image loader have been added. Each add call replaces any earlier value.
 */
package com.ue.projects.framework.uecoreeditorial

import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionDataInterface
import com.ue.projects.framework.uecoreeditorial.interfaces.ImageLoaderInterface
import com.ue.projects.framework.uecoreeditorial.interfaces.PurchaseInterface
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAdsInterface
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface
import com.ue.projects.framework.uemenu.conectivity.MobileServiceInterface

/**
 * What the app lends the editorial framework (network, images, analytics, ads, mobile services),
 * shared app-wide. It is initialized once the network and image loader are in.
 */
class UECoreManager private constructor() {

    /**
     * The instance is built lazily on first access and only once. From Java the property getter is
     * sharedInstance(), and getInstance() returns the same object.
     */
    companion object {
        @get:JvmName("sharedInstance")
        val instance: UECoreManager by lazy { UECoreManager() }

        fun getInstance(): UECoreManager = instance
    }

    /**
     * Reading this before addConnectionDataInterface throws, as with any lateinit property; check
     * isInitialized first.
     */
    lateinit var connectionsDataInterface: ConnectionDataInterface
        private set
    var analyticInterface: UEAnalyticInterface? = null
        private set
    private lateinit var imageLoaderInterface: ImageLoaderInterface
    private var adsInterface: UEAdsInterface? = null
    private var mobileServiceInterface: MobileServiceInterface? = null
    private var purchaseInterface: PurchaseInterface? = null

    fun isInitialized(): Boolean = ::connectionsDataInterface.isInitialized && ::imageLoaderInterface.isInitialized

    fun addConnectionDataInterface(connectionDataInterface: ConnectionDataInterface) {
        connectionsDataInterface = connectionDataInterface
    }

    fun addImageLoaderInterface(imageLoader: ImageLoaderInterface) {
        imageLoaderInterface = imageLoader
    }

    /**
     * Throws the same way if no image loader has been added.
     */
    fun getImageLoaderInterface(): ImageLoaderInterface = imageLoaderInterface

    fun addAnalyticInterface(analytic: UEAnalyticInterface) {
        analyticInterface = analytic
    }

    fun addAdsInterface(ads: UEAdsInterface) {
        adsInterface = ads
    }

    fun addMobileServiceInterface(mobileService: MobileServiceInterface) {
        mobileServiceInterface = mobileService
    }

    fun getPurchaseInterface(): PurchaseInterface? = purchaseInterface
}
