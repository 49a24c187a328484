/*
 * Parameterless completion callback, so implementers decide what finishing means.
 */
package com.telnoto.marca.notifications

interface MessagingCallback {
    fun onComplete()
}
