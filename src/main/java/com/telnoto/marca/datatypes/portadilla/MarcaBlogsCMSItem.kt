/*
 * A data class holds a CMS item's fields plus two extra ones: a nullable support flag and a nested
 * CMSList. It makes the whole item Parcelable so it can cross Android component boundaries.
 * writeToParcel writes the fields to a Parcel in a fixed sequence, and the Parcel-reading
 * constructor consumes them in exactly that sequence. CREATOR rebuilds items through that
 * constructor. Adding, removing or reordering a field on one side without the other shifts every
 * later read onto the wrong bytes.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.CMSList
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Every inherited property is overridden and also passed to the CMSItem constructor, so base and
 * subclass start from the same values. The collection properties default to empty mutable
 * containers rather than null. isSoportado and blogsList exist only here.
 */
data class MarcaBlogsCMSItem(override var id: String? = null,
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
                             override var tags: MutableList<Tag>? = arrayListOf(),
                             override var iabTaxonomies: MutableList<String>? = arrayListOf(),
                             override var isRedireccion: Boolean = false,
                             override var isTipoWeb: Boolean = false,
                             override var firmas: MutableList<FirmaItem>? = arrayListOf(),
                             override var isLiteVersion: Boolean = false,
                             override var link: String? = null,
                             override var linkRedireccion: String? = null,
                             override var multimedia: MutableMap<String, Multimedia>? = linkedMapOf(),
                             override var thumbnailKey: String? = null,
                             var isSoportado: Boolean? = false,
                             var blogsList: CMSList? = null
                             ) : CMSItem(id,
    titulo,
    type,
    accessType,
    cintillo,
    entradilla,
    publishedAt,
    firstPublishedAt,
    sectionId,
    sectionName,
    idApiSportEvent,
    assignedBlock,
    typeBlock,
    rating,
    patrocinio,
    isPremium,
    isSpecial,
    isPreview,
    isOmitirCursiva,
    model,
    tags,
    iabTaxonomies,
    isRedireccion,
    isTipoWeb,
    firmas,
    isLiteVersion,
    link,
    linkRedireccion,
    multimedia,
    thumbnailKey
    ), Parcelable {
    // Booleans arrive as ints, where any nonzero value means true. Nested Parcelables such as
    // rating are resolved with this class's class loader.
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
        parcel.readParcelable(MarcaBlogsCMSItem::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Tags come in as a presence int, then a count, then that many elements. A presence of
            // 0 yields null rather than an empty list, so null and empty stay distinct after a
            // round trip. For example, two tags are read as 1, 2, tag, tag.
            val tagCount = parcel.readInt()
            ArrayList<Tag>(tagCount).apply {
                for (i in 0 until tagCount) {
                    // The !! makes unparcelling throw if any stored tag element comes back null.
                    add(parcel.readParcelable<Tag>(MarcaBlogsCMSItem::class.java.classLoader)!!)
                }
            }
        } else {
            null
        },
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // This follows the same presence, count and elements scheme as tags, here for firmas.
            val tagCount = parcel.readInt()
            ArrayList<FirmaItem>(tagCount).apply {
                for (i in 0 until tagCount) {
                    add(parcel.readParcelable<FirmaItem>(MarcaBlogsCMSItem::class.java.classLoader)!!)
                }
            }
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Each multimedia entry is a key string followed by its Parcelable value. The
            // LinkedHashMap keeps entries in the order the writer emitted them.
            val multimediaSize = parcel.readInt()
            LinkedHashMap<String, Multimedia>(multimediaSize).apply {
                for (i in 0 until multimediaSize) {
                    this[parcel.readString()!!] = parcel.readParcelable<Multimedia>(MarcaBlogsCMSItem::class.java.classLoader)!!
                }
            }
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(MarcaBlogsCMSItem::class.java.classLoader)
    ) {
    }

    // Each write here must line up one for one, and in the same position, with the reads in the
    // Parcel constructor above.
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
        // writeParcelable records a null rating in a form that readParcelable turns back into
        // null.
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)
        // A null list writes only 0. A non-null list writes 1, its size, then each element, so an
        // empty list becomes 1, 0.
        tags.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (tag in it) {
                    parcel.writeParcelable(tag, flags)
                }
            }
        }
        // writeStringList also handles a null list, and createStringArrayList on the read side
        // restores it as null.
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)
        firmas.also {
            if (it== null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (firma in it) {
                    parcel.writeParcelable(firma, flags)
                }
            }
        }
        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)
        multimedia.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Entries are written in the map's own iteration order, which is the order the
                // reader will insert them.
                multimedia!!.forEach {
                    parcel.writeString(it.key)
                    parcel.writeParcelable(it.value, flags)
                }
            }
        }
        parcel.writeString(thumbnailKey)
        // The nullable Boolean is stored in three states. null writes 0, true writes 1, 1, and
        // false writes 1, 0. The constructor reads the second int only when the first one is
        // nonzero.
        isSoportado.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // blogsList is the final field, so it is read back last.
        parcel.writeParcelable(blogsList, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarcaBlogsCMSItem> {
            override fun createFromParcel(parcel: Parcel): MarcaBlogsCMSItem {
                return MarcaBlogsCMSItem(parcel)
            }

            // The array is created empty, filled with nulls, for the framework to populate.
            override fun newArray(size: Int): Array<MarcaBlogsCMSItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
