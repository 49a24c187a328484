/*
 * Holds a video item with an ad flag, publication data, tags, and alternative sources (urlMediaPro
 * with its own width and height, urlDazn, externalUrl, externalImg) on top of the shared
 * Multimedia fields, and moves it through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must list the fields in the same order with the same encoding, since
 * nothing in the parcel names them. Two nullable non-string fields use a presence-flag scheme,
 * which the reader must mirror exactly. The companion CREATOR holds a Creator instance.
 */
package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike MultimediaMediaPro, isPublicidad here is a nullable Boolean, so it needs the
 * presence-flag encoding used in writeToParcel.
 */
class MultimediaVideo(
        override var numParagraph: Int? = 0,
        override var title: String? = null,
        override var author: String? = null,
        override var position: String? = null,
        override var id: String? = null,
        override var hasIcon: String? = DEFAULT_HASICON_NONE,
        override var videoProvider: String? = null,
        var isPublicidad: Boolean? = true,
        var duration: String? = null,
        var publishedAtTimestamp: Long = 0,
        var idFrame: String? = null,
        var categoria: String? = null,
        var videoTags: String? = null,
        var provider: String? = null,
        var origin: String? = null,
        var urlMediaPro: String? = null,
        var widthMP: Int = 0,
        var heightMP: Int = 0,
        var urlDazn: String? = null,
        var externalUrl: String? = null,
        var externalImg: String? = null
) : Multimedia(numParagraph, title, author, position, id, hasIcon, videoProvider), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val numParagraph = this.numParagraph
        // Presence flag then value: numParagraph = 2 writes 1 and 2, while null writes only 0.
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
        // isPublicidad has three states in the parcel: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        val isPublicidad = this.isPublicidad
        if (isPublicidad == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublicidad) 1 else 0)
        }
        parcel.writeString(duration)
        parcel.writeLong(publishedAtTimestamp)
        parcel.writeString(idFrame)
        parcel.writeString(categoria)
        parcel.writeString(videoTags)
        parcel.writeString(provider)
        parcel.writeString(origin)
        parcel.writeString(urlMediaPro)
        // widthMP and heightMP are non-null ints, so they are written directly with no flag.
        parcel.writeInt(widthMP)
        parcel.writeInt(heightMP)
        parcel.writeString(urlDazn)
        parcel.writeString(externalUrl)
        parcel.writeString(externalImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MultimediaVideo> {
        override fun createFromParcel(parcel: Parcel): MultimediaVideo {
            // Reads mirror writeToParcel. For isPublicidad, a first int of 0 gives null; otherwise
            // the second int decides, and non-zero means true. Each nullable read must consume
            // exactly the ints its write produced, or every later field shifts.
            return MultimediaVideo(
                    numParagraph = if (parcel.readInt() == 0) null else parcel.readInt(),
                    title = parcel.readString(),
                    author = parcel.readString(),
                    position = parcel.readString(),
                    id = parcel.readString(),
                    hasIcon = parcel.readString(),
                    videoProvider = parcel.readString(),
                    isPublicidad = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    duration = parcel.readString(),
                    publishedAtTimestamp = parcel.readLong(),
                    idFrame = parcel.readString(),
                    categoria = parcel.readString(),
                    videoTags = parcel.readString(),
                    provider = parcel.readString(),
                    origin = parcel.readString(),
                    urlMediaPro = parcel.readString(),
                    widthMP = parcel.readInt(),
                    heightMP = parcel.readInt(),
                    urlDazn = parcel.readString(),
                    externalUrl = parcel.readString(),
                    externalImg = parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MultimediaVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultimediaVideo> = MultimediaVideo.Creator()
    }
}
