package com.ue.projects.framework.ueregistro.listener

/**
 * Data the integrating app gives the registration requests.
 */
interface RegistroDataInterface {
    /** Cookies sent with the portal requests, or null. */
    fun getCookies(): String?

    /** Service id of the additional-data check, or null/empty when there is none. */
    fun getIdServiceAditionalData(): String?
}
