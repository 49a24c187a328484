package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell
import com.ue.projects.framework.uecmsparser.utils.Utils

/**
 * One element of an article paragraph (text, video, embed...), numbered by the paragraph it
 * belongs to. Subclasses write their own fields after the number, in the order their Parcel
 * constructor reads them, and give their own CREATOR.
 */
open class ParagraphElement() : CMSCell(), Parcelable {

    /**
     * Starts at 0, not null. Open so that subclasses can override it.
     */
    open var numParagraph: Int? = 0

    protected constructor(parcel: Parcel) : this() {
        // readValue and writeValue carry the null case, so a null numParagraph survives the round
        // trip, which a plain readInt would not.
        numParagraph = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(numParagraph)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The element a piece of article HTML (a p, an iframe, a list...) stands for. */
        @JvmStatic
        fun newInstance(html: String, numParagraph: Int): ParagraphElement = Utils.newElement(html, numParagraph)
    }
}
