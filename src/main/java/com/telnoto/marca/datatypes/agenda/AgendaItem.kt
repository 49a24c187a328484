/*
 * Carries one agenda entry as seven optional strings and flattens it into an Android Parcel so it
 * can move between components. writeToParcel and Creator.createFromParcel must agree on field
 * order. CREATOR is the static field the platform looks up to rebuild instances.
 */
package com.telnoto.marca.datatypes.agenda

import android.os.Parcel
import android.os.Parcelable

class AgendaItem(var nombreDeporte: String? = null, var fecha : String? = null, var hora : String? = null, var textoPrincipal: String? = null, var textoAuxiliar: String? = null, var tV: String? = null, var idIcon:String? = null):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the constructor's parameter order, because createFromParcel
        // passes the read strings positionally; swapping two writes would swap those fields on the
        // receiving side.
        parcel.writeString(this.nombreDeporte)
        parcel.writeString(this.fecha)
        parcel.writeString(this.hora)
        parcel.writeString(this.textoPrincipal)
        parcel.writeString(this.textoAuxiliar)
        parcel.writeString(this.tV)
        parcel.writeString(this.idIcon)
    }

    override fun describeContents(): Int  = 0

    class Creator : Parcelable.Creator<AgendaItem> {
        override fun createFromParcel(parcel: Parcel): AgendaItem  = AgendaItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<AgendaItem?> = arrayOfNulls<AgendaItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgendaItem> = Creator()
    }

}
