package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement

/** hasIcon of an entry that shows no icon over its picture. */
const val DEFAULT_HASICON_NONE = "none"

/**
 * A picture, video or graphic of an item. position tells where the CMS places it ("principal",
 * "vertical"...); entries without a position sit only in the body.
 */
abstract class Multimedia(
    override var numParagraph: Int? = 0,
    open var title: String? = null,
    open var author: String? = null,
    open var position: String? = null,
    open var id: String? = null,
    open var hasIcon: String? = DEFAULT_HASICON_NONE,
    open var videoProvider: String? = null
) : ParagraphElement(), Parcelable {

    /**
     * False both for a null position and for "".
     */
    fun hasPosition(): Boolean = !position.isNullOrEmpty()

    /**
     * Case-insensitive, so "Principal" matches. A null position gives false.
     */
    fun isPrincipal(): Boolean = "principal".equals(position, ignoreCase = true)

    /**
     * Same rule as isPrincipal.
     */
    fun isVertical(): Boolean = "vertical".equals(position, ignoreCase = true)
}
