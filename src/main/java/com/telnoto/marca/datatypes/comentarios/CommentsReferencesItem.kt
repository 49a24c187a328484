package com.telnoto.marca.datatypes.comentarios

import android.os.Parcel
import android.os.Parcelable

/**
 * Reference quoted by a comment; both fields are plain strings.
 */
class CommentsReferencesItem (var order: String? = null, var body: String? = null) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     * @return int describing the special contents
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Save the object state to the given Parcel.
     * @param dest The destination Parcel
     * @param flags Additional flags about how the object should be written
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order first, body second; createFromParcel relies on Kotlin evaluating its arguments
        // left to right to read them back.
        dest?.writeString(this.order)
        dest?.writeString(this.body)
    }

    companion object CREATOR : Parcelable.Creator<CommentsReferencesItem> {
        override fun createFromParcel(parcel: Parcel): CommentsReferencesItem {
            return CommentsReferencesItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CommentsReferencesItem?> {
            return arrayOfNulls(size)
        }
    }

}
