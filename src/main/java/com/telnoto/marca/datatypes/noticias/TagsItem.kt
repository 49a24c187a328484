/*
 * A CMS cell that carries a list of Tag entries through a Parcel as a count followed by each tag.
 * It also declares a click callback that takes the view, a name, a url, a tag id and a tag name.
 */
package com.telnoto.marca.datatypes.noticias

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

class TagsItem(var tagsItems: List<Tag>) : CMSCell(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written before the tags so that createFromParcel knows how many to read; an
        // empty list writes only 0.
        parcel.writeInt(tagsItems.size)
        tagsItems.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    interface OnTagsListener {
        fun onTagsClickListener(view: View, nombre: String, url: String, idTag: String, nameTag: String)
    }

    companion object CREATOR : Parcelable.Creator<TagsItem> {
        /**
         * Tags are read back in their written order using this class's classLoader, so the list
         * order stays the same.
         */
        override fun createFromParcel(parcel: Parcel): TagsItem {
            val list: MutableList<Tag> = mutableListOf()
            val size = parcel.readInt()
            (0 until size).forEach { list.add(parcel.readParcelable<Tag>(TagsItem::class.java.classLoader)!!) }
            return TagsItem(list)
        }

        override fun newArray(size: Int): Array<TagsItem?> {
            return arrayOfNulls(size)
        }
    }
}
