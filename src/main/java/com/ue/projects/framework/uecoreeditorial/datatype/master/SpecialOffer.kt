/*
 * Holds a special offer's text, icon, button label and link, and is Parcelable so it can travel in
 * a Bundle or Intent.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class SpecialOffer(
    var texto: String?,
    var icon: String?,
    var textoButton: String?,
    var link: String?
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other puts values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(texto)
        parcel.writeString(icon)
        parcel.writeString(textoButton)
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpecialOffer> {
        override fun createFromParcel(parcel: Parcel): SpecialOffer = SpecialOffer(parcel)

        override fun newArray(size: Int): Array<SpecialOffer?> = arrayOfNulls(size)
    }
}
