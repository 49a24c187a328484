/*
 * Wraps a single nullable url so that it can be passed in a Parcel.
 */
package com.telnoto.marca.datatypes.marcaPortadaHoy

import android.os.Parcel
import android.os.Parcelable

class MarcaPortadaHoyItem(var url: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarcaPortadaHoyItem> {
        override fun createFromParcel(parcel: Parcel): MarcaPortadaHoyItem {
            // The constructor takes the one string read back, so the read and write orders match
            // trivially.
            return MarcaPortadaHoyItem(parcel.readString())
        }

        override fun newArray(size: Int): Array<MarcaPortadaHoyItem?> {
            return arrayOfNulls(size)
        }
    }
}
