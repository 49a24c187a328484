/*
 * Carries a player's display data between screens through a Parcel. writeToParcel writes every
 * constructor property in declaration order, and CREATOR reads them back by position into the
 * primary constructor, so the two lists must stay aligned one for one. Two values are not strings:
 * age travels as an int and isLeave as an int flag.
 */
package com.telnoto.marca.datatypes.directos

import android.os.Parcel
import android.os.Parcelable

/**
 * What the player screen shows of a player in a live match: identity, team colours and crest,
 * substitution and match statistics (as display strings). The parcel order is the field order.
 */
class PlayerDetail(
        var name: String? = null,
        var shirtNumber: String? = null,
        var position: String? = null,
        var formationPlace: String? = null,
        var mainColor: String? = null,
        var secondColor: String? = null,
        var shieldUrl: String? = null,
        var teamName: String? = null,
        var nationality: String? = null,
        var age: Int = 0,
        var dateOfBirth: String? = null,
        var height: String? = null,
        var weight: String? = null,
        var goals: String? = null,
        var ownGoals: String? = null,
        var playedTime: String? = null,
        var substitutionName: String? = null,
        var isLeave: Boolean = false,
        var saves: String? = null,
        var clearances: String? = null,
        var totalShots: String? = null,
        var onTargetShots: String? = null,
        var passes: String? = null,
        var failPasses: String? = null,
        var totalFouls: String? = null,
        var ownFouls: String? = null,
        var yellowCards: String? = null,
        var redCards: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerDetail> {
            // The arguments are positional. The tenth read is readInt for age, and the eighteenth
            // is readInt() != 0 for isLeave, so a written 1 comes back true and a 0 comes back
            // false. A new property needs a read here at the same index as its write in
            // writeToParcel.
            override fun createFromParcel(source: Parcel): PlayerDetail = PlayerDetail(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

            // The array is filled with nulls, ready for Parcel to populate when it unmarshals an
            // array of these.
            override fun newArray(size: Int): Array<PlayerDetail?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(shirtNumber)
            writeString(position)
            writeString(formationPlace)
            writeString(mainColor)
            writeString(secondColor)
            writeString(shieldUrl)
            writeString(teamName)
            writeString(nationality)
            // age is an Int, so its default of 0 comes back as 0 rather than null.
            writeInt(age)
            writeString(dateOfBirth)
            writeString(height)
            writeString(weight)
            writeString(goals)
            writeString(ownGoals)
            writeString(playedTime)
            writeString(substitutionName)
            // The Boolean is written as an int, 1 for true and 0 for false, which matches the
            // readInt() != 0 in CREATOR.
            writeInt(if (isLeave) 1 else 0)
            writeString(saves)
            writeString(clearances)
            writeString(totalShots)
            writeString(onTargetShots)
            writeString(passes)
            writeString(failPasses)
            writeString(totalFouls)
            writeString(ownFouls)
            writeString(yellowCards)
            writeString(redCards)
        }
    }
}
