/*
 * Describes one notification service by id, name and category, and can be both parcelled and
 * sorted. compareTo gives precedence to a fixed set of categories and ids, then falls back to
 * comparing category names. The Parcel layout is the three strings in constructor order.
 */
package com.telnoto.marca.datatypes.ajustes

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class ServicioNotificaciones(var id:String? = null, var nombre:String? = null, var categoria:String? = null):Parcelable,Comparable<ServicioNotificaciones>{

    // Categories: Noticias, Fútbol and Baloncesto first, Otros last, the rest by name.
    // Within a category: ids "0" and "-2" first, "Más deportes" last.
    override fun compareTo(other: ServicioNotificaciones): Int {
        val comparacion: Int
        // TextUtils.equals treats two nulls as equal, so services that both lack a category are
        // ordered only by the id and name rules.
        if(TextUtils.equals(categoria,other.categoria)){
            if(TextUtils.equals(id,"0"))
                return -1
            if(TextUtils.equals(other.id,"0"))
                return 1
            if(TextUtils.equals(id,"-2"))
                return -1
            if(TextUtils.equals(other.id,"-2"))
                return 1
            if(TextUtils.equals(nombre,"Más deportes"))
                return 1
            if(TextUtils.equals(other.nombre,"Más deportes"))
                return -1
            // Any other pair in the same category compares equal, so a stable sort keeps their
            // incoming relative order.
            return 0
        } else {
            if(TextUtils.equals(categoria,"Noticias"))
                return -1
            if(TextUtils.equals(other.categoria,"Noticias"))
                return 1
            // Checks run in priority order and earlier ones decide first: Fútbol against
            // Baloncesto returns -1 at the Fútbol check before any Baloncesto check runs.
            if(!TextUtils.equals(categoria,"Noticias") && TextUtils.equals(other.categoria,"Fútbol"))
                return 1
            if(TextUtils.equals(categoria,"Fútbol") && !TextUtils.equals(other.categoria,"Noticias"))
                return -1
            if(!TextUtils.equals(categoria,"Noticias") && !TextUtils.equals(categoria,"Fútbol") && TextUtils.equals(other.categoria,"Baloncesto"))
                return 1
            if(TextUtils.equals(categoria,"Baloncesto") && !TextUtils.equals(categoria,"Noticias") && !TextUtils.equals(categoria,"Fútbol"))
                return -1
            if(TextUtils.equals(categoria,"Otros"))
                return 1
            if(TextUtils.equals(other.categoria,"Otros"))
                return -1
            // Only categories outside the named ones reach here. A null category on this side
            // yields -1, and a null on the other side is compared as an empty string, so "Motor"
            // against null gives a positive value.
            comparacion = this.categoria?.compareTo(other.categoria ?: "") ?: -1
        }

        // Normalises the result to -1, 0 or 1: "Motor" against "Tenis" gives a negative
        // comparacion and returns -1, while "Tenis" against "Motor" recomputes a positive
        // comparison and returns 1.
        return when {
            comparacion < 0 -> -1
            this.categoria?.compareTo(other.categoria ?: "") ?: 0 > 0 -> 1
            else -> 0
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.nombre)
        parcel.writeString(this.categoria)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ServicioNotificaciones>{
        override fun createFromParcel(parcel: Parcel): ServicioNotificaciones {
            return ServicioNotificaciones(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ServicioNotificaciones?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicioNotificaciones> = Creator()
    }

}
