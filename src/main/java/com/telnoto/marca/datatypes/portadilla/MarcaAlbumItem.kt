/*
 * Wraps the fields of an AlbumItem together with one extra flag, isSoportado, and lets the result
 * travel through an Android Parcel. An item is built from an existing AlbumItem by the secondary
 * constructor, or restored from a Parcel through CREATOR, which calls the private Parcel
 * constructor. writeToParcel and that constructor share one fixed field order, so each field added
 * or moved must change in both places in the same position.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * Each overridden property is also handed to the AlbumItem constructor. isSoportado is the only
 * field that AlbumItem does not hold, and it still takes part in the data-class equals, hashCode
 * and copy.
 */
data class MarcaAlbumItem(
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
    override var antetitulo: String? = null,
    var isSoportado: Boolean = false
) : AlbumItem(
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
    thumbnailKey,
    antetitulo
), Parcelable {

    // A null argument gives an item whose strings and collections are null and whose flags are
    // false. tags, iabTaxonomies, firmas and multimedia are assigned by reference, so both objects
    // point at the same list and map instances. isSoportado is not taken from the source and stays
    // false.
    constructor(it: AlbumItem?) : this(
        id = it?.id,
        titulo = it?.titulo,
        type = it?.type,
        accessType = it?.accessType,
        cintillo = it?.cintillo,
        entradilla = it?.entradilla,
        publishedAt = it?.publishedAt,
        firstPublishedAt = it?.firstPublishedAt,
        sectionId = it?.sectionId,
        sectionName = it?.sectionName,
        idApiSportEvent = it?.idApiSportEvent,
        assignedBlock = it?.assignedBlock,
        typeBlock = it?.typeBlock,
        rating = it?.rating,
        patrocinio = it?.patrocinio,
        isPremium = it?.isPremium ?: false,
        isSpecial = it?.isSpecial ?: false,
        isPreview = it?.isPreview ?: false,
        isOmitirCursiva = it?.isOmitirCursiva ?: false,
        model = it?.model,
        tags = it?.tags,
        iabTaxonomies = it?.iabTaxonomies,
        isRedireccion = it?.isRedireccion ?: false,
        isTipoWeb = it?.isTipoWeb ?: false,
        firmas = it?.firmas,
        isLiteVersion = it?.isLiteVersion ?: false,
        link = it?.link,
        linkRedireccion = it?.linkRedireccion,
        multimedia = it?.multimedia,
        thumbnailKey = it?.thumbnailKey,
        antetitulo = it?.antetitulo
    )

    // Arguments are read by position in exactly the order writeToParcel wrote them; a single
    // mismatch shifts every later read onto the wrong field or type.
    private constructor(parcel: Parcel) : this(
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
        parcel.readParcelable<RatingCell>(MarcaAlbumItem::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Tag>().apply {
            // A leading 0 means the list was null. Otherwise a count follows, then that many
            // parcelables; for two tags the stream holds 1, 2, tag, tag. The !! throws if a null
            // element was written.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(MarcaAlbumItem::class.java.classLoader)!!)
            }
        },
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else mutableListOf<FirmaItem>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(MarcaAlbumItem::class.java.classLoader)!!)
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableMapOf<String, Multimedia>().apply {
            repeat(parcel.readInt()) {
                // Each map entry is stored as its key string followed by its Multimedia value,
                // repeated count times. Both key and value must come back non-null or !! throws.
                put(parcel.readString()!!, parcel.readParcelable(MarcaAlbumItem::class.java.classLoader)!!)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {

    }

    // 0 tells Android that the written data holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(id)
        dst.writeString(titulo)
        dst.writeString(type)
        dst.writeString(accessType)
        dst.writeString(cintillo)
        dst.writeString(entradilla)
        dst.writeString(publishedAt)
        dst.writeString(firstPublishedAt)
        dst.writeString(sectionId)
        dst.writeString(sectionName)
        dst.writeString(idApiSportEvent)
        dst.writeString(assignedBlock)
        dst.writeString(typeBlock)
        // writeParcelable records a null marker when rating is null, and readParcelable in the
        // constructor then returns null.
        dst.writeParcelable(rating, flags)
        dst.writeString(patrocinio)
        dst.writeInt(if (isPremium) 1 else 0)
        dst.writeInt(if (isSpecial) 1 else 0)
        dst.writeInt(if (isPreview) 1 else 0)
        dst.writeInt(if (isOmitirCursiva) 1 else 0)
        dst.writeString(model)
        // A null list is written as a lone 0, while an empty list is written as 1 then 0. This is
        // how the reader tells null apart from empty.
        if (tags == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(tags!!.size)
            tags!!.forEach {
                dst.writeParcelable(it, flags)
            }
        }
        // writeStringList encodes null by itself, and createStringArrayList on the reading side
        // turns that back into null, so no extra presence flag is written here.
        dst.writeStringList(iabTaxonomies)
        dst.writeInt(if (isRedireccion) 1 else 0)
        dst.writeInt(if (isTipoWeb) 1 else 0)
        if (firmas == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(firmas!!.size)
            firmas!!.forEach {
                dst.writeParcelable(it, flags)
            }
        }
        dst.writeInt(if (isLiteVersion) 1 else 0)
        dst.writeString(link)
        dst.writeString(linkRedireccion)
        // Uses the same presence-flag and count scheme as tags and firmas, but each entry writes
        // its key before its value.
        if (multimedia == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(multimedia!!.size)
            multimedia!!.forEach {
                dst.writeString(it.key)
                dst.writeParcelable(it.value, flags)
            }
        }
        dst.writeString(thumbnailKey)
        dst.writeString(antetitulo)

        // Written last because it is the final argument the Parcel constructor reads.
        dst.writeInt(if (isSoportado) 1 else 0)
    }

    // Android calls createFromParcel to rebuild an item and newArray to size arrays of items. The
    // array is filled with nulls until elements are set.
    class Creator : Parcelable.Creator<MarcaAlbumItem> {
        override fun createFromParcel(parcel: Parcel): MarcaAlbumItem {
            return MarcaAlbumItem(parcel)
        }

        override fun newArray(size: Int): Array<MarcaAlbumItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarcaAlbumItem> = Creator()
    }

}
