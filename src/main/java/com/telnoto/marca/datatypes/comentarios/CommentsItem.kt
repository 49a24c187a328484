/*
 * Holds one comment's fields as nullable mutable properties and copies them to and from an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: id,
 * order, five strings, references, two vote strings, then the two flags. Each nullable Int,
 * Boolean or list is preceded by a 1/0 presence int so that null survives the round trip, while
 * strings rely on Parcel's own null handling. Nested references are written inline through
 * CommentsReferencesItem's own writer and reader, so that class's layout is part of this one.
 */
package com.telnoto.marca.datatypes.comentarios

import android.os.Parcel
import android.os.Parcelable

class CommentsItem(var id: String? = null, var order: Int? = 0, var user: String? = null,
                   var avatar: String? = null, var body: String? = null, var date: String? = null,
                   var time: String? = null, var references: MutableList<CommentsReferencesItem>? = null,
                   var positiveVotes: String? = null, var negativeVotes: String? = null,
                   var isProgress: Boolean? = false, var isPositiveVoted: Boolean? = false) : Parcelable {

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
        dest?.writeString(this.id)

        // A presence flag comes first: an order of 5 writes 1 then 5, and null writes only 0.
        if(this.order == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            this.order?.let {
                dest?.writeInt(it)
            }
        }

        dest?.writeString(this.user)
        dest?.writeString(this.avatar)
        dest?.writeString(this.body)
        dest?.writeString(this.date)
        dest?.writeString(this.time)

        if (this.references == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            // The element count comes before the items, so the reader can size the list and knows
            // how many nested records to consume.
            dest?.writeInt(this.references?.size!!)
            for (item: CommentsReferencesItem in this.references!!) {
                item.writeToParcel(dest, flags)
            }
        }

        dest?.writeString(this.positiveVotes)
        dest?.writeString(this.negativeVotes)

        // Booleans are stored as a flag plus 1/0, so true writes 1,1, false writes 1,0 and null
        // writes 0.
        if(this.isProgress == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            this.isProgress?.let { dest?.writeInt(if(it) 1 else 0) }
        }

        if(this.isPositiveVoted == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            this.isPositiveVoted?.let { dest?.writeInt(if(it) 1 else 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentsItem> {
        override fun createFromParcel(parcel: Parcel): CommentsItem {
            val id = parcel.readString()

            var order: Int? = null
            // Reads must mirror writeToParcel exactly, because a skipped or reordered read shifts
            // every later field.
            val checkOrder: Int = parcel.readInt()
            if(checkOrder != 0) order = parcel.readInt()

            val user = parcel.readString()
            val avatar = parcel.readString()
            val body = parcel.readString()
            val date = parcel.readString()
            val time = parcel.readString()

            var references: MutableList<CommentsReferencesItem>? = null
            val checkReferences: Int = parcel.readInt()
            if(checkReferences != 0) {
                val totalReferences: Int = parcel.readInt()
                references = ArrayList<CommentsReferencesItem>(totalReferences)
                // Each nested reference consumes its two strings from the shared parcel position.
                for(item in 0 until totalReferences) {
                    val referencesRow: CommentsReferencesItem = CommentsReferencesItem.createFromParcel(parcel)
                    references?.add(referencesRow)
                }
            }

            val positiveVotes = parcel.readString()
            val negativeVotes = parcel.readString()

            var isProgress: Boolean? = null
            val checkIsProgress: Int = parcel.readInt()
            // Any nonzero stored value decodes as true.
            if(checkIsProgress != 0) isProgress = parcel.readInt() != 0

            var isPositiveVoted: Boolean? = null
            val checkIsPositiveVoted: Int = parcel.readInt()
            if(checkIsPositiveVoted != 0) isPositiveVoted = parcel.readInt() != 0

            val commentsItem = CommentsItem(id, order, user, avatar, body, date, time, references, positiveVotes,
                    negativeVotes, isProgress, isPositiveVoted)

            return commentsItem
        }

        override fun newArray(size: Int): Array<CommentsItem?> {
            return arrayOfNulls(size)
        }
    }
}
