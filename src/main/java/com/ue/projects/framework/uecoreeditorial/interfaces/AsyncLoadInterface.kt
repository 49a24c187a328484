/*
 * Callback with no data, reporting success or failure of a loadImage call.
 */
package com.ue.projects.framework.uecoreeditorial.interfaces

interface AsyncLoadInterface {
    fun onSuccess()
    fun onError()
}
