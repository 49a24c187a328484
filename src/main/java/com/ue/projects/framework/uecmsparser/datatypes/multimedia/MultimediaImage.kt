/*
 * Carries an image item (URL, optional clip list, size, description) on top of the shared
 * Multimedia fields and passes it through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order. Any field that is added or moved
 * must change in both places.
 */
package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcel
import android.os.Parcelable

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
     * Builds an item from a URL alone. Every other field is null or zero, and hasIcon is null here
     * rather than the primary constructor's DEFAULT_HASICON_NONE.
     */
    constructor(url: String? = null) : this(title = null, author = null, position = null, id = null, hasIcon = null, numParagraph = 0, videoProvider = null, url = url, clipUrls = null, width = 0, height = 0, description = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue stores a type tag before the number, so a null numParagraph, width or height
        // comes back as null.
        parcel.writeValue(numParagraph)
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(position)
        parcel.writeString(id)
        parcel.writeString(hasIcon)
        parcel.writeString(videoProvider)
        parcel.writeString(url)
        // Pairs with createTypedArrayList below: a null list is written as length -1 and read back
        // as null.
        parcel.writeTypedList(clipUrls)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultimediaImage> = object : Parcelable.Creator<MultimediaImage> {
            // Kotlin evaluates these named arguments in the order written, so each read takes the
            // next value writeToParcel produced.
            override fun createFromParcel(parcel: Parcel) = MultimediaImage(
                numParagraph = parcel.readValue(Int::class.java.classLoader) as Int?,
                title = parcel.readString(),
                author = parcel.readString(),
                position = parcel.readString(),
                id = parcel.readString(),
                hasIcon = parcel.readString(),
                videoProvider = parcel.readString(),
                url = parcel.readString(),
                clipUrls = parcel.createTypedArrayList(Clip.CREATOR),
                width = parcel.readValue(Int::class.java.classLoader) as Int?,
                height = parcel.readValue(Int::class.java.classLoader) as Int?,
                description = parcel.readString())

            override fun newArray(size: Int): Array<MultimediaImage?> = arrayOfNulls(size)
        }
    }
}
