/*
 * BlogItem is a CMS item whose type defaults to "opinion" and which adds a lastPost field, and it
 * can be sent through an Android Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR reads them back in that same order, passing them straight into the constructor by
 * position. Booleans travel as ints, and the nullable lists and the multimedia map go through
 * private Parcel extension helpers that write a presence flag, a size, then the elements. The
 * write order, the read order and the constructor parameter order must stay aligned, so a new
 * field must be added in all three places.
 */
package com.telnoto.marca.datatypes.blogs

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * Each constructor property overrides a CMSItem property and is also passed to the CMSItem
 * constructor in the same order. Only lastPost belongs to this class alone.
 */
data class BlogItem constructor(
    override var id: String? = null,
    override var titulo: String? = null,
    override var type: String? = "opinion",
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
    var lastPost: String? = null
) : CMSItem(
    id,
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

    // The order of writes here is the wire format. createFromParcel reads the values back by
    // position, so swapping two writes of the same kind, such as two strings, silently swaps the
    // fields.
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
        // writeParcelable can write a null rating. On the read side the rating is rebuilt with
        // BlogItem's class loader.
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        // Each Boolean becomes 1 or 0 and is read back as readInt() != 0, so any nonzero int reads
        // as true.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)
        // The tag list is written with the flag-and-size layout from the helper below, so a null
        // list and an empty list stay distinct after the round trip.
        parcel.writeParcelableListToParcel(tags, flags)
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)
        parcel.writeParcelableListToParcel(firmas, flags)
        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)
        parcel.writeMultimediaMapToParcel(multimedia, flags)
        parcel.writeString(thumbnailKey)
        // lastPost is written last because it is the final constructor parameter and the final
        // argument read in createFromParcel.
        parcel.writeString(lastPost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlogItem> = object : Parcelable.Creator<BlogItem> {
            override fun createFromParcel(parcel: Parcel): BlogItem {
                // The arguments are positional and follow the constructor order. Because each
                // value comes from the parcel, a type written as null is read back as null rather
                // than taking the "opinion" default.
                return BlogItem(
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
                    parcel.readParcelable(BlogItem::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelableListFromParcel<Tag>(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelableListFromParcel<FirmaItem>(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readMultimediaMapFromParcel(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // newArray only allocates an array of nulls of the requested size for the Parcelable
            // framework.
            override fun newArray(size: Int): Array<BlogItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

// A nullable list is written as a presence flag, then its size and each element.
private fun <T : Parcelable> Parcel.writeParcelableListToParcel(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // For example, two tags produce the ints 1 and 2 followed by two parcelables, while an
        // empty list produces 1 then 0.
        writeInt(list.size)
        for (element in list) {
            writeParcelable(element, flags)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T : Parcelable> Parcel.readParcelableListFromParcel(): MutableList<T>? {
    // A flag of 0 means the list was null. No size follows it, which mirrors the writer.
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // The list is typed to allow nulls because readParcelable may return null. The unchecked cast
    // below then hands it out as a non-null element list.
    val list = ArrayList<T?>(size)
    for (i in 0 until size) {
        list.add(readParcelable(BlogItem::class.java.classLoader))
    }
    return list as MutableList<T>
}

/**
 * This uses the same flag-then-size layout as the list helper, but each entry is written as its
 * key string followed by its Multimedia parcelable.
 */
private fun Parcel.writeMultimediaMapToParcel(map: Map<String, Multimedia>?, flags: Int) {
    if (map == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(map.size)
        for ((key, value) in map) {
            writeString(key)
            writeParcelable(value, flags)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun Parcel.readMultimediaMapFromParcel(): MutableMap<String, Multimedia>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // LinkedHashMap keeps the entries in the order they were written, so iteration order survives
    // the round trip.
    val map = LinkedHashMap<String?, Multimedia?>(size)
    for (i in 0 until size) {
        // The key is read before the value, matching the key-then-value order of the writer.
        map[readString()] = readParcelable(BlogItem::class.java.classLoader)
    }
    return map as MutableMap<String, Multimedia>
}
