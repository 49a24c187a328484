package com.ue.projects.framework.ueregistro.listener

/**
 * Result of an image load requested through the ImageLoaderInterface.
 */
interface OnImageLoaded {
    /**
     * Reports the outcome of one loadImage call.
     */
    fun onSuccess()

    fun onError()
}
