/*
 * Holds one image variant and copies it across an Android Parcel as five values in a fixed order,
 * which createFromParcel reads back through the primary constructor.
 */
package com.ue.projects.framework.uecmsparser.datatypes.multimedia

import android.os.Parcel
import android.os.Parcelable

/**
 * One cut of an image: either a width-keyed URL (size) or a named aspect with its own size.
 */
class Clip(
    var size: Int = 0,
    var url: String? = null,
    var aspect: String? = null,
    var width: Int = 0,
    var height: Int = 0
) : Parcelable {

    constructor(size: Int, url: String?) : this(size, url, null, 0, 0)

    /**
     * size is set to width, so a clip built from an aspect still has a size: Clip(a, url, 640,
     * 360) gets size 640, width 640 and height 360.
     */
    constructor(aspect: String?, url: String?, width: Int, height: Int) : this(width, url, aspect, width, height)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        parcel.writeString(url)
        parcel.writeString(aspect)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Clip> = object : Parcelable.Creator<Clip> {
            // Kotlin evaluates these arguments left to right, which matches the write order.
            override fun createFromParcel(parcel: Parcel) =
                Clip(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<Clip?> = arrayOfNulls(size)
        }
    }
}
