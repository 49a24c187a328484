/*
 * Holds an embedded graphic on top of the shared Multimedia fields and carries it across a Parcel.
 * writeToParcel writes all nine values and createFromParcel reads them back in the same sequence.
 * Only the order links the two lists, so a new field must take the same place in both.
 */
package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcel
import android.os.Parcelable

/**
 * An embedded graphic: its HTML markup and, when the markup names one, the URL it shows.
 */
class MultimediaGraphic(
    override var numParagraph: Int? = 0,
    override var title: String? = null,
    override var author: String? = null,
    override var position: String? = null,
    override var id: String? = null,
    override var hasIcon: String? = DEFAULT_HASICON_NONE,
    override var videoProvider: String? = null,
    var graphic: String? = null,
    var url: String? = null
) : Multimedia(numParagraph, title, author, position, id, hasIcon, videoProvider), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // numParagraph is a nullable Int, so writeValue is used: it stores a type tag with the
        // value and keeps null, which writeInt could not.
        parcel.writeValue(numParagraph)
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(position)
        parcel.writeString(id)
        parcel.writeString(hasIcon)
        parcel.writeString(videoProvider)
        parcel.writeString(graphic)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultimediaGraphic> = object : Parcelable.Creator<MultimediaGraphic> {
            // Named arguments are still evaluated in the order written here. This order, not the
            // constructor's parameter order, must match writeToParcel.
            override fun createFromParcel(parcel: Parcel) = MultimediaGraphic(
                numParagraph = parcel.readValue(Int::class.java.classLoader) as Int?,
                title = parcel.readString(),
                author = parcel.readString(),
                position = parcel.readString(),
                id = parcel.readString(),
                hasIcon = parcel.readString(),
                videoProvider = parcel.readString(),
                graphic = parcel.readString(),
                url = parcel.readString())

            override fun newArray(size: Int): Array<MultimediaGraphic?> = arrayOfNulls(size)
        }
    }
}
