/*
 * Gfk settings, an on/off flag and three ids, made Parcelable so they can travel in a Bundle or
 * Intent.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UEGfkConfig(
    var activated: Boolean = false,
    var regionId: String?,
    var contentId: String?,
    var mediaId: String?
) : Parcelable {
    /**
     * activated is written as an int, 1 or 0, and any non-zero value reads back as true. The three
     * strings follow in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (activated) 1 else 0)
        parcel.writeString(regionId)
        parcel.writeString(contentId)
        parcel.writeString(mediaId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UEGfkConfig> {
        override fun createFromParcel(parcel: Parcel): UEGfkConfig = UEGfkConfig(parcel)

        override fun newArray(size: Int): Array<UEGfkConfig?> = arrayOfNulls(size)
    }
}
