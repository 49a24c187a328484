package com.ue.projects.framework.uecoreeditorial.interfaces

/**
 * A link tapped in a text set with Utils.customSetText.
 */
interface OnTextLinkClicked {
    /**
     * url is the link's target as it appears in the text.
     */
    fun onClicked(url: String)
}
