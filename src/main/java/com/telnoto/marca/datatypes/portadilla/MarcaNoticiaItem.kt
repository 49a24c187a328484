/*
 * Wraps a NoticiaItem from the CMS parser in a data class that adds two fields of its own,
 * isSoportado and viewClass, and makes the whole item Parcelable so it can be passed through
 * Android Bundles and Intents. Each primary-constructor property except those two overrides a
 * NoticiaItem property and is handed straight up to the NoticiaItem constructor, and a secondary
 * constructor lifts any existing NoticiaItem into this type. writeToParcel and
 * Creator.createFromParcel are a pair: one must read exactly the fields, in exactly the order and
 * encoding, that the other writes, or every later read is shifted. Nullable collections are
 * encoded as a 1/0 presence flag, then a size, then the entries.
 */
package com.telnoto.marca.datatypes.portadilla

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.ApoyoItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementAd

/**
 * All fields are mutable and either nullable or defaulted, so an instance can be built empty and
 * filled in later. As a data class, equals, hashCode, copy and toString cover every
 * primary-constructor property, including isSoportado and viewClass. The defaults give empty
 * collections and ttlComments 0, which differ from what the secondary constructor or a parcel can
 * produce.
 */
data class MarcaNoticiaItem(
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
    override var codeComments: String? = null,
    override var ttlComments: Int? = 0,
    override var texto: MutableList<Paragraph>? = mutableListOf(),
    override var ads: MutableList<ElementAd>? = mutableListOf(),
    override var ademas: MutableList<AdemasItem>? = mutableListOf(),
    override var apoyos: MutableList<ApoyoItem>? = mutableListOf(),
    override var subtitulos: MutableList<SubtituloItem>? = mutableListOf(),
    override var sumarios: MutableList<Sumario>? = mutableListOf(),
    override var multimediaPrincipales: MutableList<String>? = mutableListOf(),
    override var hasVideo: Boolean = false,
    override var paragraphsToElementsPositiions: HashMap<Int, Int>? = null,
    var isSoportado: Boolean = false,
    var viewClass: String? = null
) : NoticiaItem(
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
    antetitulo,
    codeComments,
    ttlComments,
    texto,
    ads,
    ademas,
    apoyos,
    subtitulos,
    sumarios,
    multimediaPrincipales,
    hasVideo,
    paragraphsToElementsPositiions
), Parcelable {
    // Copies a NoticiaItem field by field, leaving isSoportado false and viewClass null. When the
    // argument is null, each Boolean falls back to false through the elvis operator, but every
    // nullable field, including all lists, the multimedia map and ttlComments, becomes null rather
    // than the empty defaults of the primary constructor, so callers passing null must not assume
    // non-null collections.
    constructor(it: NoticiaItem?) : this(
        it?.id,
        it?.titulo,
        it?.type,
        it?.accessType,
        it?.cintillo,
        it?.entradilla,
        it?.publishedAt,
        it?.firstPublishedAt,
        it?.sectionId,
        it?.sectionName,
        it?.idApiSportEvent,
        it?.assignedBlock,
        it?.typeBlock,
        it?.rating,
        it?.patrocinio,
        it?.isPremium ?: false,
        it?.isSpecial ?: false,
        it?.isPreview ?: false,
        it?.isOmitirCursiva ?: false,
        it?.model,
        it?.tags,
        it?.iabTaxonomies,
        it?.isRedireccion ?: false,
        it?.isTipoWeb ?: false,
        it?.firmas,
        it?.isLiteVersion ?: false,
        it?.link,
        it?.linkRedireccion,
        it?.multimedia,
        it?.thumbnailKey,
        it?.antetitulo,
        it?.codeComments,
        it?.ttlComments,
        it?.texto,
        it?.ads,
        it?.ademas,
        it?.apoyos,
        it?.subtitulos,
        it?.sumarios,
        it?.multimediaPrincipales,
        it?.hasVideo ?: false,
        it?.paragraphsToElementsPositiions
    )

    // Android locates a static CREATOR field when unparcelling, and @JvmField exposes this
    // property as that plain static field rather than as a getter on the companion object.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarcaNoticiaItem> = Creator()
    }

    class Creator : Parcelable.Creator<MarcaNoticiaItem> {
        override fun createFromParcel(parcel: Parcel): MarcaNoticiaItem {
            // Kotlin evaluates named arguments in the order they are written at the call site,
            // which is what ties this list to the write order; moving a line here changes the read
            // order even though parameters bind by name, and each read advances the Parcel's
            // position.
            return MarcaNoticiaItem(
                id = parcel.readString(),
                titulo = parcel.readString(),
                type = parcel.readString(),
                accessType = parcel.readString(),
                cintillo = parcel.readString(),
                entradilla = parcel.readString(),
                publishedAt = parcel.readString(),
                firstPublishedAt = parcel.readString(),
                sectionId = parcel.readString(),
                sectionName = parcel.readString(),
                idApiSportEvent = parcel.readString(),
                assignedBlock = parcel.readString(),
                typeBlock = parcel.readString(),
                rating = parcel.readParcelable(MarcaNoticiaItem::class.java.classLoader),
                patrocinio = parcel.readString(),
                isPremium = parcel.readInt() != 0,
                isSpecial = parcel.readInt() != 0,
                isPreview = parcel.readInt() != 0,
                isOmitirCursiva = parcel.readInt() != 0,
                model = parcel.readString(),
                tags = if (parcel.readInt() != 0) {
                    // The presence flag was non-zero, so the next int is the element count; a list
                    // written as 1 then 0 comes back as an empty list rather than null.
                    val size = parcel.readInt()
                    // The init lambda runs once per index from 0 upward, so items are read in the
                    // order they were written. readParcelable returns a nullable value, and the
                    // cast presents that list under the element type the property declares.
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<Tag>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<Tag>
                } else {
                    // A flag of 0 means the list was null when written and nothing else followed
                    // it, so no size is read.
                    null
                },
                iabTaxonomies = parcel.createStringArrayList(),
                isRedireccion = parcel.readInt() != 0,
                isTipoWeb = parcel.readInt() != 0,
                firmas = if (parcel.readInt() != 0) {
                    // Same flag, size and items layout as tags; a count that disagreed with what
                    // was written would misalign every later field down to viewClass.
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<FirmaItem>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<FirmaItem>
                } else {
                    null
                },
                isLiteVersion = parcel.readInt() != 0,
                link = parcel.readString(),
                linkRedireccion = parcel.readString(),
                multimedia = if (parcel.readInt() != 0) {
                    // Map layout: flag, entry count, then for each entry a key string immediately
                    // followed by its Multimedia parcelable.
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in arrival order, which is the iteration order
                    // of the map that was written; the capacity only avoids rehashing while
                    // filling.
                    val map = LinkedHashMap<String?, Multimedia?>(size)
                    repeat(size) {
                        // In an indexed assignment Kotlin evaluates the key before the assigned
                        // value, so readString takes the key before readParcelable takes its
                        // value, matching writeToParcel. For example, a map with one entry "a" to
                        // m1, written as 1, 1, "a", m1, reads back with that single entry.
                        map[parcel.readString()] =
                            parcel.readParcelable(MarcaNoticiaItem::class.java.classLoader)
                    }
                    // The map was built with nullable key and value types; the cast presents it
                    // under the declared non-null types without checking any entry.
                    map as MutableMap<String, Multimedia>
                } else {
                    null
                },
                thumbnailKey = parcel.readString(),
                antetitulo = parcel.readString(),
                codeComments = parcel.readString(),
                ttlComments = if (parcel.readInt() != 0) parcel.readInt() else null,
                texto = if (parcel.readInt() != 0) {
                    // texto, ads, ademas, apoyos, subtitulos and sumarios all repeat the flag,
                    // size, items pattern in this order, each yielding null when its flag was 0.
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<Paragraph>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<Paragraph>
                } else {
                    null
                },
                ads = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<ElementAd>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<ElementAd>
                } else {
                    null
                },
                ademas = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<AdemasItem>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<AdemasItem>
                } else {
                    null
                },
                apoyos = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<ApoyoItem>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<ApoyoItem>
                } else {
                    null
                },
                subtitulos = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<SubtituloItem>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<SubtituloItem>
                } else {
                    null
                },
                sumarios = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    MutableList(
                        size = size,
                        init = {
                            parcel.readParcelable<Sumario>(MarcaNoticiaItem::class.java.classLoader)
                        }
                    ) as MutableList<Sumario>
                } else {
                    null
                },
                multimediaPrincipales = parcel.createStringArrayList(),
                hasVideo = parcel.readInt() != 0,
                paragraphsToElementsPositiions = if (parcel.readInt() != 0) {
                    // Entry count of the paragraph-to-element map whose presence flag was just
                    // read as non-zero.
                    val size = parcel.readInt()
                    HashMap<Int, Int>(size).apply {
                        repeat(size) {
                            // Arguments are evaluated left to right, so the first readInt is the
                            // key and the second the value, in the order writeToParcel emitted
                            // them; a key repeated in the stream would keep only its last value.
                            put(parcel.readInt(), parcel.readInt())
                        }
                    }
                } else {
                    null
                },
                isSoportado = parcel.readInt() != 0,
                viewClass = parcel.readString()
            )
        }

        /**
         * Allocates a typed array of the requested length for parcelled arrays of this class, with
         * every slot starting as null.
         */
        override fun newArray(size: Int): Array<MarcaNoticiaItem?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0, declaring no special contents such as file descriptors for this item.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in a fixed order that Creator.createFromParcel reads back one-for-one,
    // passing the flags argument unchanged to each nested writeParcelable.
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
        // writeParcelable records either the object's class and data or a null marker, so a null
        // rating comes back as null from readParcelable.
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        // Booleans are stored as int 1 or 0 and read back with readInt() != 0.
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)
        // Nullable lists become a presence flag, size and items: two tags produce 1, 2, then both
        // tags, while a null list produces only 0.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // tags is an overridable var, so the compiler cannot smart-cast it after the null
            // check, and !! asserts what that check established.
            parcel.writeInt(tags!!.size)
            for (item in tags!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        // writeStringList encodes null itself with a length of -1, which createStringArrayList
        // turns back into null, so no separate presence flag is written for this list.
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)
        if (firmas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firmas!!.size)
            for (item in firmas!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)
        if (multimedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entry count comes first, then each key and value interleaved, in the map's
            // iteration order.
            parcel.writeInt(multimedia!!.size)
            for ((key, value) in multimedia!!) {
                parcel.writeString(key)
                parcel.writeParcelable(value, flags)
            }
        }
        parcel.writeString(thumbnailKey)
        parcel.writeString(antetitulo)
        parcel.writeString(codeComments)
        // ttlComments has its own presence flag so that null and 0 remain distinct after a round
        // trip: null writes 0, while 0 writes 1 followed by 0.
        if (ttlComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ttlComments!!)
        }
        if (texto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(texto!!.size)
            for (item in texto!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (ads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ads!!.size)
            for (item in ads!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (ademas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ademas!!.size)
            for (item in ademas!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (apoyos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(apoyos!!.size)
            for (item in apoyos!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (subtitulos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtitulos!!.size)
            for (item in subtitulos!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (sumarios == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sumarios!!.size)
            for (item in sumarios!!) {
                parcel.writeParcelable(item, flags)
            }
        }
        // As with iabTaxonomies, a null list is encoded inside writeStringList rather than with a
        // flag.
        parcel.writeStringList(multimediaPrincipales)
        parcel.writeInt(if (hasVideo) 1 else 0)
        // After the size, keys and values are written as int pairs; a map of 3 to 1 and 7 to 2
        // produces 1, 2, then both pairs in HashMap iteration order, which does not matter because
        // the reader also fills a HashMap.
        if (paragraphsToElementsPositiions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paragraphsToElementsPositiions!!.size)
            for ((key, value) in paragraphsToElementsPositiions!!) {
                parcel.writeInt(key)
                parcel.writeInt(value)
            }
        }
        // The two fields that belong only to this subclass are written last, matching the last two
        // named arguments in createFromParcel; any new field must go at the same position on both
        // sides.
        parcel.writeInt(if (isSoportado) 1 else 0)
        parcel.writeString(viewClass)
    }
}
