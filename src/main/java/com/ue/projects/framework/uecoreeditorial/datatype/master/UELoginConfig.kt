/*
 * Holds a login switch and three optional integers, and moves them through an Android Parcel. The
 * Parcel constructor reads values only by position, so it must use the same field order and
 * encoding as writeToParcel.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UELoginConfig(
    var activateLogin: Boolean = false,
    var universe: Int?,
    var control: Int?,
    var minTime: Int?): Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them. Each nullable Int starts with a
     * presence marker: 1 followed by 5 gives 5, and a single 0 gives null without reading a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (activateLogin) 1 else 0)
        universe?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        control?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        minTime?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UELoginConfig> {
            override fun createFromParcel(parcel: Parcel): UELoginConfig {
                return UELoginConfig(parcel)
            }

            override fun newArray(size: Int): Array<UELoginConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
