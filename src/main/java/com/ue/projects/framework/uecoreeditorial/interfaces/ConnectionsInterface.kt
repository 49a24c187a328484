package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * Answer of a request made through ConnectionDataInterface: the body, or an error message.
 */
interface ConnectionsInterface {
    /**
     * json holds the whole response body as text, whatever its format.
     */
    fun onSuccess(json: String)
    fun onError(message: String)
}
