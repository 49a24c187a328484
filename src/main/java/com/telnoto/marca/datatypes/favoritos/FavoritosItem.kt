/*
 * FavoritosItem is a CMSItem that can be parcelled, carrying four extra strings (autor,
 * multimediaUrl, itemUrl, kalturaId) and a tri-state video flag. Every inherited property is also
 * handed to the CMSItem constructor. A shorter secondary constructor builds an item from a small
 * set of values. writeToParcel and Creator.createFromParcel define one shared byte layout: the
 * creator reads fields in exactly the order they are written, so any field added, removed or
 * reordered must be changed in both places.
 */
package com.telnoto.marca.datatypes.favoritos

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * Every overridden property is forwarded by position to the CMSItem constructor, so this class and
 * its superclass both start from the same values. Collections default to empty mutable containers
 * rather than null.
 */
class FavoritosItem(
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
    override var tags: MutableList<Tag>? = ArrayList(),
    override var iabTaxonomies: MutableList<String>? = ArrayList(),
    override var isRedireccion: Boolean = false,
    override var isTipoWeb: Boolean = false,
    override var firmas: MutableList<FirmaItem>? = ArrayList(),
    override var isLiteVersion: Boolean = false,
    override var link: String? = null,
    override var linkRedireccion: String? = null,
    override var multimedia: MutableMap<String, Multimedia>? = LinkedHashMap(),
    override var thumbnailKey: String? = null,
    var autor: String? = null,
    var multimediaUrl: String? = null,
    var itemUrl: String? = null,
    var kalturaId: String? = null,
    private var hasVideo: Boolean? = null
) : CMSItem(
    id, titulo, type, accessType, cintillo, entradilla, publishedAt,
    firstPublishedAt, sectionId, sectionName, idApiSportEvent,
    assignedBlock, typeBlock, rating, patrocinio, isPremium,
    isSpecial, isPreview, isOmitirCursiva, model, tags,
    iabTaxonomies, isRedireccion, isTipoWeb, firmas, isLiteVersion,
    link, linkRedireccion, multimedia, thumbnailKey
), Parcelable {

    // Only the listed values are set, and every other property keeps its primary-constructor
    // default, such as empty tags and firmas and false booleans. Only tieneVideo == 1 gives true.
    // Both 0 and 2 give false, so hasVideo is never null on this path.
    constructor(
        id: String?,
        seccion: String?,
        cintillo: String?,
        titular: String?,
        fecha: String?,
        autor: String?,
        multimediaUrl: String?,
        tieneVideo: Int,
        tipoElement: String?,
        itemUrl: String?,
        kalturaId: String?
    ) : this(
        id = id,
        sectionName = seccion,
        cintillo = cintillo,
        titulo = titular,
        publishedAt = fecha,
        autor = autor,
        multimediaUrl = multimediaUrl,
        type = tipoElement,
        itemUrl = itemUrl,
        kalturaId = kalturaId,
        hasVideo = (tieneVideo == 1)
    )

    // A null flag counts as false, so an item built without hasVideo reports no video.
    fun hasVideo(): Boolean = hasVideo == true
    
    // Only the id is shown, in single quotes. For example, id abc prints as 'abc', and a null id
    // prints as 'null'.
    override fun toString(): String = "'$id'"

    // The order of writes below is the wire format that createFromParcel reads back one step at a
    // time.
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
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        // Booleans go out as 1 or 0 and are read back with != 0, so any non-zero value would
        // decode as true.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)
        // A leading marker keeps null apart from an empty list. Null writes only 0. Otherwise the
        // marker 1 is followed by the size and then each Tag. For example, two tags write 1, 2,
        // tag, tag.
        if (tags == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach { parcel.writeParcelable(it, flags) }
        }
        // writeStringList records null on its own, and createStringArrayList returns null for it,
        // so no marker is needed here.
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)
        if (firmas == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(firmas!!.size)
            firmas!!.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)
        // Each entry is written as its key string followed by its Multimedia, in the map's
        // iteration order.
        if (multimedia == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(multimedia!!.size)
            multimedia!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeParcelable(value, flags)
            }
        }
        parcel.writeString(thumbnailKey)
        parcel.writeString(autor)
        parcel.writeString(multimediaUrl)
        parcel.writeString(itemUrl)
        parcel.writeString(kalturaId)
        // This is the three-state encoding. A lone 0 means null, while 1 is followed by 1 for true
        // or 0 for false.
        if (hasVideo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVideo == true) 1 else 0)
        }
    }

    // The read sequence must mirror writeToParcel exactly. One missed or extra read shifts every
    // later field onto the wrong data.
    class Creator : Parcelable.Creator<FavoritosItem> {
        /**
         * readParcelable returns nullable values, so the containers are built with nullable
         * element types and then cast to non-null types. The cast does not check the elements.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FavoritosItem {
            val id = parcel.readString()
            val titulo = parcel.readString()
            val type = parcel.readString()
            val accessType = parcel.readString()
            val cintillo = parcel.readString()
            val entradilla = parcel.readString()
            val publishedAt = parcel.readString()
            val firstPublishedAt = parcel.readString()
            val sectionId = parcel.readString()
            val sectionName = parcel.readString()
            val idApiSportEvent = parcel.readString()
            val assignedBlock = parcel.readString()
            val typeBlock = parcel.readString()
            // FavoritosItem's class loader is used to resolve nested Parcelable types such as
            // RatingCell, Tag, FirmaItem and Multimedia.
            val rating = parcel.readParcelable<RatingCell>(FavoritosItem::class.java.classLoader)
            val patrocinio = parcel.readString()
            val isPremium = parcel.readInt() != 0
            val isSpecial = parcel.readInt() != 0
            val isPreview = parcel.readInt() != 0
            val isOmitirCursiva = parcel.readInt() != 0
            val model = parcel.readString()
            
            // The presence marker is read first. Only when it is non-zero do the size and that
            // many elements follow.
            val tags = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Tag?>(size)
                for (i in 0 until size) list.add(parcel.readParcelable(FavoritosItem::class.java.classLoader))
                list as MutableList<Tag>
            }
            
            val iabTaxonomies = parcel.createStringArrayList()
            val isRedireccion = parcel.readInt() != 0
            val isTipoWeb = parcel.readInt() != 0
            
            val firmas = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<FirmaItem?>(size)
                for (i in 0 until size) list.add(parcel.readParcelable(FavoritosItem::class.java.classLoader))
                list as MutableList<FirmaItem>
            }
            
            val isLiteVersion = parcel.readInt() != 0
            val link = parcel.readString()
            val linkRedireccion = parcel.readString()
            
            // Entries are put into a LinkedHashMap, so they keep the order in which they were
            // written.
            val multimedia = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, Multimedia?>(size)
                // On each pass, the key is read before its value, matching the write order.
                for (i in 0 until size) map[parcel.readString()] = parcel.readParcelable(FavoritosItem::class.java.classLoader)
                map as MutableMap<String, Multimedia>
            }
            
            val thumbnailKey = parcel.readString()
            val autor = parcel.readString()
            val multimediaUrl = parcel.readString()
            val itemUrl = parcel.readString()
            val kalturaId = parcel.readString()
            // This reverses the three-state write: marker 0 gives null, and otherwise the next int
            // decides true or false.
            val hasVideo = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            
            // The arguments are passed by position in the primary constructor's parameter order,
            // so a mismatch there would silently swap fields of the same type.
            return FavoritosItem(id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt,
                sectionId, sectionName, idApiSportEvent, assignedBlock, typeBlock, rating, patrocinio, isPremium,
                isSpecial, isPreview, isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion, isTipoWeb,
                firmas, isLiteVersion, link, linkRedireccion, multimedia, thumbnailKey, autor, multimediaUrl,
                itemUrl, kalturaId, hasVideo)
        }

        /**
         * This creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<FavoritosItem?> = arrayOfNulls(size)
    }

    // Android looks up a static CREATOR field on Parcelable classes. @JvmField exposes this
    // property as that plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritosItem> = Creator()
    }
}
