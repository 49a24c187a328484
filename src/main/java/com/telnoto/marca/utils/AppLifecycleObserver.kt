/*
 * On every ON_START event of the observed lifecycle, calls regVisits, regUseAppDay and
 * sendThemeEvent on the injected FirebaseEventVisits in that order; the ON_STOP handler is empty.
 */
package com.telnoto.marca.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver constructor(
    var firebaseEventVisits: FirebaseEventVisits
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        firebaseEventVisits.regVisits()
        firebaseEventVisits.regUseAppDay()
        firebaseEventVisits.sendThemeEvent()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
    }
}
