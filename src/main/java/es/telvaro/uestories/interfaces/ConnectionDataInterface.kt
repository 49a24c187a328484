/*
 * Contract for fetching a URL as a string, plainly or with headers, with the outcome sent to a
 * ConnectionsInterface.
 */
package es.telvaro.uestories.interfaces

interface ConnectionDataInterface {

    fun getStringRequest(url: String, utf8: Boolean = true, connectionsInterface: ConnectionsInterface)

    fun getStringRequestWithHeaders(
        url: String,
        headers: Map<String, String>,
        connectionsInterface: ConnectionsInterface
    )
}
