package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * The host of a detail screen, asked to reload the item (e.g. a live narration's refresh button).
 */
interface UECMSDetailUpdatedListener {
    /**
     * Only asks for a reload; the host does the reloading itself.
     */
    fun onCMSDetailUpdated()
}
