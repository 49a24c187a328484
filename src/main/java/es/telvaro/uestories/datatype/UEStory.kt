/*
 * Holds one story with its scenes and carries it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order, or
 * every later field is misread. The nullable scenes and isRepeteable are each preceded by an int
 * flag: 0 for null, 1 for present.
 */
package es.telvaro.uestories.datatype

import android.os.Parcel
import android.os.Parcelable

data class UEStory(
    val position: Int,
    val id: Int,
    val name: String,
    val type: String,
    val avatar: String?,
    val isAd: Boolean,
    val scenes: ArrayList<UEScene>?,
    var isRepeteable: Boolean? = false
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(avatar)
        parcel.writeInt(if (isAd) 1 else 0)
        // Scenes are written as a count followed by each scene written inline into the same
        // parcel. They are read back in place through UEScene.CREATOR.
        if (scenes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scenes.size)
            scenes.forEach { scene ->
                scene.writeToParcel(parcel, flags)
            }
        }
        // isRepeteable is a nullable Boolean, so null, false and true all survive the round trip.
        // Null is written as flag 0; otherwise flag 1 is followed by 0 or 1.
        if (isRepeteable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRepeteable!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UEStory> {
            // Reads the fields in writeToParcel's order. Name and type must have been written
            // non-null, because the !! throws on a null string.
            override fun createFromParcel(parcel: Parcel): UEStory {
                return UEStory(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    // Presence flag, then the size followed by each scene written in place
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<UEScene>(size).apply {
                            repeat(size) { add(UEScene.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UEStory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
