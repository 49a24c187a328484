package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcelable

/**
 * Parcelable is declared here but no writeToParcel or CREATOR is shown in this class, so it relies
 * on whatever Multimedia provides for parceling.
 */
class MultimediaImage(
        override var numParagraph: Int? = 0,
        override var title: String? = null,
        override var author: String? = null,
        override var position: String? = null,
        override var id: String? = null,
        override var hasIcon: String? = DEFAULT_HASICON_NONE,
        override var videoProvider: String? = null,
        var url: String? = null,
        var clipUrls: List<Clip>? = null,
        var width: Int? = 0,
        var height: Int? = 0,
        var description: String? = null
) : Multimedia(numParagraph, title, author, position, id, hasIcon, videoProvider), Parcelable {

    /**
     * Unlike the primary constructor's default, this one sets hasIcon to null rather than
     * DEFAULT_HASICON_NONE.
     */
    constructor(url: String? = null) : this(title = null, author = null, position = null, id = null, hasIcon = null, numParagraph = 0, videoProvider = null, url = url, clipUrls = null, width = 0, height = 0, description = null)
}
