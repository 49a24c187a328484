/*
 * An author profile that travels through a Parcel as one string array of its eleven text fields
 * followed by its tag list. The CREATOR reads the array back by index into the constructor, so
 * writeToParcel and createFromParcel must keep the same order.
 */
package com.ue.projects.framework.uecmsparser.datatypes

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * The author of an author page: profile, contact links and the topics they write about.
 */
data class UEAuthor(
    val name: String?,
    val image: String?,
    val position: String?,
    val localization: String?,
    val intro: String?,
    val text: String?,
    val lang: String?,
    val mail: String?,
    val twitter: String?,
    val linkedIn: String?,
    val instagram: String?,
    val tags: List<Tag>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Index 0 is name and index 10 is instagram. A new text field must take the same index
        // here and in createFromParcel.
        dest.writeStringArray(arrayOf(name, image, position, localization, intro, text, lang, mail, twitter, linkedIn, instagram))
        dest.writeTypedList(tags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UEAuthor> = object : Parcelable.Creator<UEAuthor> {
            override fun createFromParcel(parcel: Parcel): UEAuthor {
                val s = parcel.createStringArray()!!
                // tags comes back as an ArrayList, or as null when a null list was written.
                return UEAuthor(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10],
                    parcel.createTypedArrayList(Tag.CREATOR))
            }

            override fun newArray(size: Int): Array<UEAuthor?> = arrayOfNulls(size)
        }
    }
}
