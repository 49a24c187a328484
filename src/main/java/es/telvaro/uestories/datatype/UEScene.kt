/*
 * Holds one scene's numbers, optional media and link strings, and display flags, and makes it
 * Parcelable. writeToParcel and the parcel constructor use the same field order, and the three
 * booleans travel as the ints 1 or 0.
 */
package es.telvaro.uestories.datatype

import android.os.Parcel
import android.os.Parcelable

data class UEScene(
    val position: Int,
    val id: Int,
    val media: String?,
    val link: String?,
    val next: Int,
    val previous: Int,
    val isImage: Boolean,
    val hasAvatar: Boolean,
    val hasName: Boolean
) : Parcelable {
	/**
	 * Unlike UEAvatar, both strings here may be null, so no value is forced to be non-null when it
	 * is read.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt(),
		parcel.readString(),
        parcel.readString(),
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
	)

	/**
	 * Any change to this order must be matched in the parcel constructor, or later values are read
	 * into the wrong properties.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(position)
		parcel.writeInt(id)
		parcel.writeString(media)
        parcel.writeString(link)
        parcel.writeInt(next)
		parcel.writeInt(previous)
		parcel.writeInt(if (isImage) 1 else 0)
        parcel.writeInt(if (hasAvatar) 1 else 0)
        parcel.writeInt(if (hasName) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : android.os.Parcelable.Creator<UEScene> {
		override fun createFromParcel(parcel: Parcel): UEScene {
			return UEScene(parcel)
		}

		override fun newArray(size: Int): Array<UEScene?> {
			return arrayOfNulls(size)
		}
	}

}
