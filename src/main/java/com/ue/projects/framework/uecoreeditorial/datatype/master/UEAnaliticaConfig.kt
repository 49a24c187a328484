/*
 * Holds which analytics services are enabled, plus an optional GfK configuration, and flattens
 * them into a Parcel. The three booleans go as ints, then a presence flag and the nested config.
 * The secondary constructor reads them back in the same order.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UEAnaliticaConfig(
    var sendComscore: Boolean = false,
    var sendGoogle: Boolean = false,
    var sendOmniture: Boolean = false,
    var gfk: UEGfkConfig? = null
) : Parcelable {
    /**
     * With every default in place (all false, gfk null), writing emits four zeros, and reading
     * four zeros rebuilds an equal instance.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else UEGfkConfig.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (sendComscore) 1 else 0)
        parcel.writeInt(if (sendGoogle) 1 else 0)
        parcel.writeInt(if (sendOmniture) 1 else 0)
        // A presence flag precedes the optional GfK configuration
        val config = gfk
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            config.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UEAnaliticaConfig> {
        override fun createFromParcel(parcel: Parcel): UEAnaliticaConfig {
            return UEAnaliticaConfig(parcel)
        }

        override fun newArray(size: Int): Array<UEAnaliticaConfig?> {
            return arrayOfNulls(size)
        }
    }
}
