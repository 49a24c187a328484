/*
 * A CMS cell that carries a list of AdemasItem entries through a Parcel as a count followed by
 * each entry. It also declares a click callback that takes the view, a title and a url.
 * createFromParcel reads back exactly the count that writeToParcel wrote.
 */
package com.telnoto.marca.datatypes.noticias

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem

class AdemasCMSItem(var cmsItems: List<AdemasItem>) : CMSCell(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come first because the reader loops that many times; two entries give 2,
        // then two parcelables.
        parcel.writeInt(cmsItems.size)
        cmsItems.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    interface OnAditionalItemListener {
        fun onAditionalItemClickListener(view: View, titulo: String, url: String)
    }

    companion object CREATOR : Parcelable.Creator<AdemasCMSItem> {
        /**
         * This uses this class's classLoader so that readParcelable can locate AdemasItem's
         * creator.
         */
        override fun createFromParcel(parcel: Parcel): AdemasCMSItem {
            val list: MutableList<AdemasItem> = mutableListOf()
            val size = parcel.readInt()
            (0 until size).forEach { list.add(parcel.readParcelable<AdemasItem>(AdemasCMSItem::class.java.classLoader)!!) }
            return AdemasCMSItem(list)
        }

        override fun newArray(size: Int): Array<AdemasCMSItem?> {
            return arrayOfNulls(size)
        }
    }
}
