/*
 * Holds a video item's ad flag, duration, publish timestamp, tags, provider, type and a required
 * videoData string array on top of the shared Multimedia fields, and moves it through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must agree exactly on field order and
 * encoding, because the parcel carries no field names. The companion CREATOR just holds a Creator
 * instance.
 */
package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcel
import android.os.Parcelable

/**
 * videoData has no default and is non-null, so every caller must pass an array, even an empty one.
 */
class MultimediaMediaPro(
        override var numParagraph: Int? = 0,
        override var title: String? = null,
        override var author: String? = null,
        override var position: String? = null,
        override var id: String? = null,
        override var hasIcon: String? = DEFAULT_HASICON_NONE,
        override var videoProvider: String? = null,
        var isPublicidad: Boolean = true,
        var duration: String? = null,
        var publishedAtTimestamp: Long = 0,
        var idFrame: String? = null,
        var categoria: String? = null,
        var videoTags: String? = null,
        var provider: String? = null,
        var type: String? = null,
        var videoData: Array<String>,
        var graphic: String? = null,
        var url: String? = null
) : Multimedia(numParagraph, title, author, position, id, hasIcon, videoProvider), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val numParagraph = this.numParagraph
        // Presence flag then value. For example, numParagraph = 3 writes the ints 1 and 3, while
        // null writes only 0. The reader checks the first int before it reads a second one.
        if (numParagraph == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numParagraph)
        }
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(position)
        parcel.writeString(id)
        parcel.writeString(hasIcon)
        parcel.writeString(videoProvider)
        // isPublicidad is non-null, so it is a single int with no presence flag: true is written
        // as 1 and false as 0. On read, any non-zero value becomes true.
        parcel.writeInt(if (isPublicidad) 1 else 0)
        parcel.writeString(duration)
        parcel.writeLong(publishedAtTimestamp)
        parcel.writeString(idFrame)
        parcel.writeString(categoria)
        parcel.writeString(videoTags)
        parcel.writeString(provider)
        parcel.writeString(type)
        // writeStringArray puts the array length ahead of the elements, and createStringArray in
        // the reader rebuilds the array from them.
        parcel.writeStringArray(videoData)
        parcel.writeString(graphic)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MultimediaMediaPro> {
        override fun createFromParcel(parcel: Parcel): MultimediaMediaPro {
            // Reads follow writeToParcel step for step. The !! on videoData holds because the
            // field is non-null, so writeToParcel never writes a null array there.
            return MultimediaMediaPro(
                    numParagraph = if (parcel.readInt() == 0) null else parcel.readInt(),
                    title = parcel.readString(),
                    author = parcel.readString(),
                    position = parcel.readString(),
                    id = parcel.readString(),
                    hasIcon = parcel.readString(),
                    videoProvider = parcel.readString(),
                    isPublicidad = parcel.readInt() != 0,
                    duration = parcel.readString(),
                    publishedAtTimestamp = parcel.readLong(),
                    idFrame = parcel.readString(),
                    categoria = parcel.readString(),
                    videoTags = parcel.readString(),
                    provider = parcel.readString(),
                    type = parcel.readString(),
                    videoData = parcel.createStringArray()!!,
                    graphic = parcel.readString(),
                    url = parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<MultimediaMediaPro?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultimediaMediaPro> = MultimediaMediaPro.Creator()
    }
}
