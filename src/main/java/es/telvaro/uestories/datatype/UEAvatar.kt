/*
 * Holds the fields of one avatar entry and makes it Parcelable, so it can travel in a Bundle or
 * Intent. The parcel constructor reads fields in the same order that writeToParcel writes them,
 * with isAd stored as 1 or 0.
 */
package es.telvaro.uestories.datatype

import android.os.Parcel
import android.os.Parcelable

data class UEAvatar(
    val id: Int,
    val name: String,
    val isAd: Boolean,
    val storyType: String,
    val avatar: String?,
    val preRoll: String
) : Parcelable {
	/**
	 * The name, storyType and preRoll fields must be non-null in the parcel; a null there throws
	 * on the !! check.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeString(storyType)
        parcel.writeString(avatar)
        parcel.writeString(preRoll)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : android.os.Parcelable.Creator<UEAvatar> {
		override fun createFromParcel(parcel: Parcel): UEAvatar {
			return UEAvatar(parcel)
		}

		override fun newArray(size: Int): Array<UEAvatar?> {
			return arrayOfNulls(size)
		}
	}

}
