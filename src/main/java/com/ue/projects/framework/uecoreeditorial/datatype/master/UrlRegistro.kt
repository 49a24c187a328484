/*
 * Wraps one nullable URL string and makes it Parcelable: writeToParcel writes that string and the
 * Parcel constructor reads it back, so the two must stay in step.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UrlRegistro(
    var urlGetAllPids: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urlGetAllPids)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UrlRegistro> {
        override fun createFromParcel(parcel: Parcel): UrlRegistro = UrlRegistro(parcel)

        override fun newArray(size: Int): Array<UrlRegistro?> = arrayOfNulls(size)
    }
}
