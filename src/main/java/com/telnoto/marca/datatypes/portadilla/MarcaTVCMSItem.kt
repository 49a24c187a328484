/*
 * Carries one CMS item with two extra fields, isSoportado and videosList, and copies it across
 * Android Parcels by hand. writeToParcel writes every field in constructor-parameter order. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads the fields back in that same
 * order. Booleans travel as 1/0 ints. Nullable lists, the map and the nullable Boolean first write
 * a presence flag, so null and empty stay distinct. Adding, removing or reordering a field means
 * changing both methods together.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * Each overridden property is also handed to the CMSItem constructor. Collection defaults are
 * empty containers, not null, so a default-built item writes flag 1 and size 0 for each of them.
 */
data class MarcaTVCMSItem(
    override var id: String? = null,
    override var titulo: String? = null,
    override var type: String? = null,
    override var accessType: String? = null,
    override var cintillo: String? = null,
    override var entradilla: String? = null,
    override var publishedAt: String? = null,
    override var firstPublishedAt: String? = null,
    override var sectionId: String? = null,
    override var sectionName: String? = null,
    override var idApiSportEvent: String? = null,
    override var assignedBlock: String? = null,
    override var typeBlock: String? = null,
    override var rating: RatingCell? = null,
    override var patrocinio: String? = null,
    override var isPremium: Boolean = false,
    override var isSpecial: Boolean = false,
    override var isPreview: Boolean = false,
    override var isOmitirCursiva: Boolean = false,
    override var model: String? = null,
    override var tags: MutableList<Tag>? = mutableListOf(),
    override var iabTaxonomies: MutableList<String>? = mutableListOf(),
    override var isRedireccion: Boolean = false,
    override var isTipoWeb: Boolean = false,
    override var firmas: MutableList<FirmaItem>? = mutableListOf(),
    override var isLiteVersion: Boolean = false,
    override var link: String? = null,
    override var linkRedireccion: String? = null,
    override var multimedia: MutableMap<String, Multimedia>? = mutableMapOf(),
    override var thumbnailKey: String? = null,
    var isSoportado: Boolean? = false,
    var videosList: List<MultimediaVideo>? = null
) : CMSItem(
    id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt, sectionId, sectionName,
    idApiSportEvent, assignedBlock, typeBlock, rating, patrocinio, isPremium, isSpecial, isPreview,
    isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion, isTipoWeb, firmas, isLiteVersion, link,
    linkRedireccion, multimedia, thumbnailKey
), Parcelable {
    // Arguments are positional and each read consumes the next value in the Parcel. One missing or
    // extra read shifts every later field onto the wrong data.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MarcaTVCMSItem::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) mutableListOf<Tag>().apply {
            // The range is built once, so readInt takes the element count before the first element
            // is read. This matches the size written just before the elements. Example: two tags
            // are written as 1, 2, tag, tag; reading gives flag 1, then 0 until 2, then two
            // readParcelable calls.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<Tag>(MarcaTVCMSItem::class.java.classLoader)!!)
            }
        } else null,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) mutableListOf<FirmaItem>().apply {
            // Firmas use the same flag, size and elements layout as tags.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<FirmaItem>(MarcaTVCMSItem::class.java.classLoader)!!)
            }
        } else null,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) mutableMapOf<String, Multimedia>().apply {
            // Keys come back as empty strings when a null key was written, so two such keys
            // collapse into one entry.
            for (i in 0 until parcel.readInt()) {
                // Inside put, the key is read before the value, matching the key-then-value order
                // of each written entry.
                put(
                    parcel.readString().orEmpty(),
                    parcel.readParcelable<Multimedia>(MarcaTVCMSItem::class.java.classLoader)!!
                )
            }
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) mutableListOf<MultimediaVideo>().apply {
            // Videos are rebuilt as a MutableList and stored in a List-typed property.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readParcelable<MultimediaVideo>(MarcaTVCMSItem::class.java.classLoader)!!)
            }
        } else null
    )

    // Write order here defines the Parcel layout that the Parcel constructor reads positionally.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(titulo)
        parcel.writeString(type)
        parcel.writeString(accessType)
        parcel.writeString(cintillo)
        parcel.writeString(entradilla)
        parcel.writeString(publishedAt)
        parcel.writeString(firstPublishedAt)
        parcel.writeString(sectionId)
        parcel.writeString(sectionName)
        parcel.writeString(idApiSportEvent)
        parcel.writeString(assignedBlock)
        parcel.writeString(typeBlock)
        // writeParcelable records the object's class name and also accepts null. The matching
        // readParcelable uses this class's loader to rebuild it.
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        // Each Boolean becomes 1 or 0, and the reader turns it back with != 0.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)
        // A null list writes only 0. A present list writes 1, then its size, then each element, so
        // an empty list (1, 0) stays distinct from null.
        if (tags != null) {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            for (tag in tags!!) parcel.writeParcelable(tag, flags)
        } else {
            parcel.writeInt(0)
        }

        // writeStringList encodes null itself, so no separate presence flag is written. The reader
        // uses createStringArrayList at the same position.
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)
        if (firmas != null) {
            parcel.writeInt(1)
            parcel.writeInt(firmas!!.size)
            for (firma in firmas!!) parcel.writeParcelable(firma, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)
        // The map uses the same flag and size header as the lists, then writes each entry's key
        // followed by its value.
        if (multimedia != null) {
            parcel.writeInt(1)
            parcel.writeInt(multimedia!!.size)
            for (mmap in multimedia!!) {
                parcel.writeString(mmap.key)
                parcel.writeParcelable(mmap.value, flags)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(thumbnailKey)
        // isSoportado has three states: 0 alone means null, while 1 followed by 1 or 0 means true
        // or false. Example: false is written as 1, 0.
        if (isSoportado != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSoportado == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // This is the last block in the layout, so any new field must be written after it and read
        // after the videos in the constructor.
        if (videosList != null) {
            parcel.writeInt(1)
            parcel.writeInt(videosList!!.size)
            for (video in videosList!!) parcel.writeParcelable(video, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    // Android looks up the Parcelable creator through the CREATOR name. newArray returns an array
    // of nulls of the requested size for the framework to fill.
    companion object CREATOR : Parcelable.Creator<MarcaTVCMSItem> {
        override fun createFromParcel(parcel: Parcel): MarcaTVCMSItem {
            return MarcaTVCMSItem(parcel)
        }

        override fun newArray(size: Int): Array<MarcaTVCMSItem?> {
            return arrayOfNulls(size)
        }
    }
}
