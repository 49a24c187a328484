/*
 * Bundles an optional list of SubscriptionWeb items, a SpecialOffer and an UrlRegistro, and writes
 * them into an Android Parcel. Each nested object is handed to its own writeToParcel and read back
 * with its CREATOR. Every field starts with a presence marker, so writeToParcel and the Parcel
 * constructor must stay in step.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class UEPremiumConfig (
    var subscriptionWeb: List<SubscriptionWeb>?,
    var specialOffer: SpecialOffer?,
    var urlsRegistro: UrlRegistro?): Parcelable {
    /**
     * The list is stored as a marker, then a count, then each element in turn. For example, 1, 2,
     * elem, elem rebuilds a two-item list, while a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<SubscriptionWeb>(size).apply {
                repeat(size) {
                    add(SubscriptionWeb.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else SpecialOffer.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) UrlRegistro.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        subscriptionWeb?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { subWeb -> subWeb.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        specialOffer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        urlsRegistro?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UEPremiumConfig> {
            override fun createFromParcel(parcel: Parcel): UEPremiumConfig {
                return UEPremiumConfig(parcel)
            }

            override fun newArray(size: Int): Array<UEPremiumConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
