package com.ue.projects.framework.ueregistro.listener

/**
 * Google sign-in as the hosting screen starts and ends it.
 */
interface GoogleSignInInterface {
    /**
     * Called when the user taps the Google button on the login screen.
     */
    fun onSignInClicked()

    fun googleSingOut()
}
