package com.ue.projects.framework.uecoreeditorial.interfaces

import android.view.View
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * The app's network and navigation, handed to the editorial framework through UECoreManager.
 */
interface ConnectionDataInterface {
    /**
     * A link tapped in editorial content; tagInfo is the tag the link belongs to, if any.
     */
    fun onUrlClicked(view: View, url: String, tagInfo: Tag?)

    /**
     * The body or the error arrives through connectionsInterface; nothing is returned.
     */
    fun getStringRequest(url: String, encodeUTF8: Boolean, connectionsInterface: ConnectionsInterface)

    /**
     * Same as above, with the given headers added to the request.
     */
    fun getStringRequestWithHeaders(url: String, headers: Map<String, String>, connectionsInterface: ConnectionsInterface)
}
