/*
 * Analytics hook with one generic event by name plus ten fixed events of login and
 * account-creation steps. None has a default body, so each implementation supplies all eleven.
 */
package com.ue.projects.framework.ueregistro.listener

/**
 * Analytics events of the login and registration screens.
 */
interface OnRegistroEventListener {
    fun onEvent(eventName: String)

    fun onEventLoged()

    fun onEventRegistered()

    fun onEventLoginOpened()

    fun onEventLoginNextClicked()

    fun onEventLoginCreateAccountClicked()

    fun onEventLoginPasswordOpened()

    fun onEventLoginPasswordInitSessionClicked()

    fun onEventCreateAccountOpened()

    fun onEventCreateAccountClicked()

    fun onEventCreateAccountBackToLoginClicked()
}
