/*
 * Holds a named entry with an id, a url and an optional list of child entries of the same type,
 * and writes it to and reads it back from a Parcel. Both directions must handle fields in the same
 * order, and children nest recursively.
 */
package com.telnoto.marca.datatypes.maramotor

import android.os.Parcel
import android.os.Parcelable

data class MarcaMotorType(val name: String?, val id: String?, val url: String?, val types: List<MarcaMotorType>?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(url)
        // A 0/1 flag goes before the list so that null and empty lists come back distinct: null
        // writes only 0, and empty writes 1 then size 0.
        if (types == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(types.size)
            for (t in types)
                t.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarcaMotorType> {
        override fun createFromParcel(parcel: Parcel): MarcaMotorType {
            val name = parcel.readString()
            val id = parcel.readString()
            val url = parcel.readString()

            var types: ArrayList<MarcaMotorType>? = null

            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                types = ArrayList<MarcaMotorType>(size)
                for (it in 0 until size)
                    // Each child reads its own fields and sub-list before the next sibling is
                    // read.
                    types.add(MarcaMotorType.CREATOR.createFromParcel(parcel))
            }
            return MarcaMotorType(name, id, url, types)
        }

        override fun newArray(size: Int): Array<MarcaMotorType?> {
            return arrayOfNulls(size)
        }


    }
}
