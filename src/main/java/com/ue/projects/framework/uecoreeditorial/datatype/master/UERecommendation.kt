/*
 * Parcelable so a widget configuration can be put in a Bundle or Intent. index and sponsoredIndex
 * default to 0 and the five strings to null.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

/**
 * An edition's recommendations widget: partner key, widget ids per device and where to place it.
 */
data class UERecommendation(
    var partnerKey: String? = null,
    var idPhone: String? = null,
    var sponsoredPhone: String? = null,
    var idTablet: String? = null,
    var sponsoredTablet: String? = null,
    var index: Int = 0,
    var sponsoredIndex: Int = 0
) : Parcelable {
    /**
     * Reads five strings then two ints in exactly writeToParcel's order: partnerKey, idPhone,
     * sponsoredPhone, idTablet, sponsoredTablet, index, sponsoredIndex. A field added on one side
     * must go in at the same place on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partnerKey)
        parcel.writeString(idPhone)
        parcel.writeString(sponsoredPhone)
        parcel.writeString(idTablet)
        parcel.writeString(sponsoredTablet)
        parcel.writeInt(index)
        parcel.writeInt(sponsoredIndex)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UERecommendation> {
        override fun createFromParcel(parcel: Parcel): UERecommendation = UERecommendation(parcel)

        override fun newArray(size: Int): Array<UERecommendation?> = arrayOfNulls(size)
    }
}
