/*
 * Carries one web subscription offer's texts, identifiers and flags between Android components by
 * flattening it into a Parcel. The secondary constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor. Any field
 * added must therefore be written and read at the same position in both.
 */
package com.ue.projects.framework.uecoreeditorial.datatype.master

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionWeb(
    var idWeb: String?,
    var idApp: String?,
    var idSwg: String?,
    var title: String?,
    var subtitle: String?,
    var price: String?,
    var description: String?,
    var titleButton: String?,
    var recommended: Boolean = false,
    var paywall: Boolean = false,
    var successMessage: UESuccessMessage?
) : Parcelable {
    /**
     * Booleans travel as ints, and any nonzero value reads as true. The last int decides whether a
     * UESuccessMessage follows, with 0 meaning null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else UESuccessMessage.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idWeb)
        parcel.writeString(idApp)
        parcel.writeString(idSwg)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(price)
        parcel.writeString(description)
        parcel.writeString(titleButton)
        parcel.writeInt(if (recommended) 1 else 0)
        parcel.writeInt(if (paywall) 1 else 0)
        // A presence flag precedes the optional success message
        val message = successMessage
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested message writes its own fields right after the flag, which is where the
            // constructor's CREATOR call expects to find them.
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionWeb> {
        override fun createFromParcel(parcel: Parcel): SubscriptionWeb {
            return SubscriptionWeb(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionWeb?> {
            return arrayOfNulls(size)
        }
    }
}
