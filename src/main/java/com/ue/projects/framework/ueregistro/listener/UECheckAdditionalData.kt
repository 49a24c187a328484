/*
 * Declares a single callback that hands a string result to whoever implements it.
 */
package com.ue.projects.framework.ueregistro.listener

interface  UECheckAdditionalData {
    fun onResult(additionalData: String)
}
