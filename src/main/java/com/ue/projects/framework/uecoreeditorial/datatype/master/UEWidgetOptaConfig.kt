/*
 * Carries an enabled flag, off by default, and an optional URL, and implements Parcelable by hand
 * so it can go into a Bundle or Intent. The Parcel constructor must read the fields in the same
 * order writeToParcel writes them: the flag as an int (non-zero reads as true), then the URL.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UEWidgetOptaConfig(
    var enabled: Boolean = false,
    var url: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UEWidgetOptaConfig> {
        override fun createFromParcel(parcel: Parcel): UEWidgetOptaConfig = UEWidgetOptaConfig(parcel)

        override fun newArray(size: Int): Array<UEWidgetOptaConfig?> = arrayOfNulls(size)
    }
}
