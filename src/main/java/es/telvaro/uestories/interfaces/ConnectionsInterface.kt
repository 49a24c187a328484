/*
 * Receives a request's result: the response body as a JSON string, or an error message.
 */
package es.telvaro.uestories.interfaces

interface ConnectionsInterface {

    fun onSuccess(json: String)

    fun onError(message: String)
}
