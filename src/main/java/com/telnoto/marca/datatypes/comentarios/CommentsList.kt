/*
 * Wraps a nullable list of CommentsItem together with an id, a commentable flag and a total, and
 * offers list-style helpers that work when that list is null. add(element) and both addAll
 * overloads create the list on demand, while add(index, element) and the reading helpers do
 * nothing or return a fallback such as false, -1, null or 0 when it is null. get checks the index
 * bounds and returns null instead of throwing, and getLast relies on this. Parceling uses the same
 * presence-flag layout as CommentsItem, with each item written in full by CommentsItem's own
 * writer.
 */
package com.telnoto.marca.datatypes.comentarios

import android.os.Parcel
import android.os.Parcelable

class CommentsList (var commentId: String? = null, var isCommmentable: Boolean? = false,
                         var total: Int? = 0, var items: MutableList<CommentsItem>? = null) : Parcelable {

    fun add(element: CommentsItem) {
        if (this.items == null) this.items = mutableListOf<CommentsItem>()
        this.items?.add(element)
    }

    fun add(index: Int, element: CommentsItem) {
        // Unlike the other adders, this one does not create the list, so it does nothing when
        // items is null.
        this.items?.add(index, element)
    }

    fun addAll(elements: Collection<CommentsItem>?) {
        if (this.items == null) this.items = mutableListOf<CommentsItem>()
        // A null collection still leaves an empty list behind, because the list is created before
        // the null check.
        elements?.let { this.items?.addAll(it) }
    }

    fun addAll(index: Int, elements: Collection<CommentsItem>?) {
        if (this.items == null) this.items = mutableListOf<CommentsItem>()
        elements?.let { this.items?.addAll(index, it) }
    }

    fun clear() {
        this.items?.clear()
    }

    fun isEmpty() : Boolean {
        this.items?.let { return it.isEmpty() }
        return false
    }

    fun contains(element: CommentsItem?) : Boolean {
        this.items?.let { return it.contains(element) }
        return false
    }

    fun indexOf(element: CommentsItem?) : Int {
        this.items?.let { return it.indexOf(element) }
        return -1
    }

    fun remove(index: Int) : CommentsItem? {
        // The index is passed straight through, so an out-of-range index throws from the
        // underlying list when items exists.
        this.items?.let { return  it.removeAt(index) }
        return null
    }

    fun remove(element: CommentsItem?) : Boolean {
        this.items?.let { return it.remove(element) }
        return false
    }

    operator fun set(index: Int, element: CommentsItem) : CommentsItem? {
        this.items?.let { return it.set(index, element) }
        return null
    }

    operator fun get(index: Int) : CommentsItem? {
        var element: CommentsItem? = null

        this.items?.let {
            // An out-of-range index, negative ones included, yields null rather than an exception.
            if(index >= 0 && index < this.size()) element = this.items?.get(index)
        }

        return element
    }

    // Skips a trailing progress placeholder and returns the item before it
    fun getLast() : CommentsItem? {
        var last: CommentsItem? = items?.lastOrNull()
        // A null isProgress also counts as a placeholder. With three items whose last is a
        // placeholder, this reads index 1. With zero or one item the index is negative, so get
        // returns null.
        if(last == null || last.isProgress != false)
            last = this.get(this.size() - 2)

        return last
    }

    fun size() : Int {
        var totalSize: Int = 0
        this.items?.let { totalSize = it.size }
        return totalSize
    }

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
        dest?.writeString(this.commentId)

        if(this.isCommmentable == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            this.isCommmentable?.let {
                dest?.writeInt(if(it) 1 else 0)
            }
        }

        if(this.total == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            this.total?.let {
                dest?.writeInt(it)
            }
        }

        // Items are written as a flag, then a count, then each CommentsItem record in list order.
        if (this.items == null) {
            dest?.writeInt(0)
        } else {
            dest?.writeInt(1)
            dest?.writeInt(this.items?.size!!)
            for (item: CommentsItem in this.items!!) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CommentsList> {
        override fun createFromParcel(parcel: Parcel): CommentsList {
            val commentId = parcel.readString()

            var isCommmentable: Boolean? = null
            // Decoding order must match writeToParcel: id, commentable flag, total, then items.
            val checkIsCommmentable: Int = parcel.readInt()
            if(checkIsCommmentable != 0) isCommmentable = parcel.readInt() != 0

            var total: Int? = null
            val checkTotal: Int = parcel.readInt()
            if(checkTotal != 0) total = parcel.readInt()

            var comments: MutableList<CommentsItem>? = null
            val checkItems: Int = parcel.readInt()
            if(checkItems != 0) {
                val totalItems: Int = parcel.readInt()
                comments = ArrayList<CommentsItem>(totalItems)
                for(item in 0 until totalItems) {
                    // Each CommentsItem read advances the shared parcel past its own fields and
                    // its nested references.
                    val commentRow: CommentsItem = CommentsItem.createFromParcel(parcel)
                    comments?.add(commentRow)
                }
            }

            val commentsList = CommentsList(commentId, isCommmentable, total, comments)

            return commentsList
        }

        override fun newArray(size: Int): Array<CommentsList?> {
            return arrayOfNulls(size)
        }
    }

}
