/*
 * Made Parcelable so the message can travel in a Bundle or Intent.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

/**
 * What a web subscription shows once bought, for logged and not logged users.
 */
data class UESuccessMessage(
    var icon: String?,
    var iconDark: String?,
    var textLogged: String?,
    var textNotLogged: String?
) : Parcelable {
    /**
     * Reads icon, iconDark, textLogged and textNotLogged in the order writeToParcel writes them;
     * the two orders must stay the same or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(iconDark)
        parcel.writeString(textLogged)
        parcel.writeString(textNotLogged)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UESuccessMessage> {
        override fun createFromParcel(parcel: Parcel): UESuccessMessage = UESuccessMessage(parcel)

        override fun newArray(size: Int): Array<UESuccessMessage?> = arrayOfNulls(size)
    }
}
