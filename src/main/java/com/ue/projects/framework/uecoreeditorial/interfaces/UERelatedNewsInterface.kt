/*
 * Receives the URL of a related item that was tapped.
 */
package com.ue.projects.framework.uecoreeditorial.interfaces

interface UERelatedNewsInterface {
    fun onRelatedItemClick(url: String)
}
