/*
 * Carries three optional lists of strings and copies them to and from an Android Parcel using the
 * platform's string-list encoding.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UEOpenInWebConfig(
    var openOut: List<String>?,
    var openIn: List<String>?,
    var openMainDetailSrc: List<String>?): Parcelable {
    /**
     * Reads the lists back in the order writeToParcel wrote them. A null list written by
     * writeStringList comes back as null from createStringArrayList, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(openOut)
        parcel.writeStringList(openIn)
        parcel.writeStringList(openMainDetailSrc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UEOpenInWebConfig> {
            override fun createFromParcel(parcel: Parcel): UEOpenInWebConfig {
                return UEOpenInWebConfig(parcel)
            }

            override fun newArray(size: Int): Array<UEOpenInWebConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
