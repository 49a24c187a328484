/*
 * Models a blog post as a NoticiaItem with three extra string fields, guid, numComents and
 * blogTitle, and flattens it to and from an Android Parcel. Every inherited property is redeclared
 * as an overriding constructor parameter and handed positionally to the NoticiaItem constructor.
 * The Parcel constructor reads values in exactly the sequence writeToParcel writes them. Nullable
 * lists and maps are encoded as a presence flag, then a size, then the entries, so null and empty
 * survive as different values. The CREATOR companion lets Android rebuild single instances and
 * arrays from a parcel.
 */
package com.telnoto.marca.datatypes.blogs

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

data class PostItem(
    @Transient override var id: String? = null,
    @Transient override var titulo: String? = null,
    @Transient override var type: String? = "opinion",
    @Transient override var accessType: String? = null,
    @Transient override var cintillo: String? = null,
    @Transient override var entradilla: String? = null,
    @Transient override var publishedAt: String? = null,
    @Transient override var firstPublishedAt: String? = null,
    @Transient override var sectionId: String? = null,
    @Transient override var sectionName: String? = null,
    @Transient override var idApiSportEvent: String? = null,
    @Transient override var assignedBlock: String? = null,
    @Transient override var typeBlock: String? = null,
    @Transient override var rating: RatingCell? = null,
    @Transient override var patrocinio: String? = null,
    @Transient override var isPremium: Boolean = false,
    @Transient override var isSpecial: Boolean = false,
    @Transient override var isPreview: Boolean = false,
    @Transient override var isOmitirCursiva: Boolean = false,
    @Transient override var model: String? = null,
    @Transient override var tags: MutableList<Tag>? = mutableListOf(),
    @Transient override var iabTaxonomies: MutableList<String>? = mutableListOf(),
    @Transient override var isRedireccion: Boolean = false,
    @Transient override var isTipoWeb: Boolean = false,
    @Transient override var firmas: MutableList<FirmaItem>? = mutableListOf(),
    @Transient override var isLiteVersion: Boolean = false,
    @Transient override var link: String? = null,
    @Transient override var linkRedireccion: String? = null,
    @Transient override var multimedia: MutableMap<String, Multimedia>? = mutableMapOf(),
    @Transient override var thumbnailKey: String? = null,
    @Transient override var antetitulo: String? = null,
    @Transient override var codeComments: String? = null,
    @Transient override var ttlComments: Int? = 0,
    @Transient override var texto: MutableList<Paragraph>? = mutableListOf(),
    @Transient override var ads: MutableList<ElementAd>? = mutableListOf(),
    @Transient override var ademas: MutableList<AdemasItem>? = mutableListOf(),
    @Transient override var apoyos: MutableList<ApoyoItem>? = mutableListOf(),
    @Transient override var subtitulos: MutableList<SubtituloItem>? = mutableListOf(),
    @Transient override var sumarios: MutableList<Sumario>? = mutableListOf(),
    @Transient override var multimediaPrincipales: MutableList<String>? = mutableListOf(),
    @Transient override var hasVideo: Boolean = false,
    @Transient override var paragraphsToElementsPositiions: HashMap<Int, Int>? = null,

    var guid : String? = null,
    var numComents : String? = null,
    var blogTitle : String? = null
) :NoticiaItem(id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt, sectionId,
    sectionName, idApiSportEvent, assignedBlock, typeBlock, rating, patrocinio, isPremium, isSpecial, isPreview,
    isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion, isTipoWeb, firmas, isLiteVersion, link, linkRedireccion,
    multimedia, thumbnailKey, antetitulo, codeComments, ttlComments, texto, ads, ademas, apoyos, subtitulos, sumarios,
    multimediaPrincipales, hasVideo, paragraphsToElementsPositiions), Parcelable {

    // Arguments bind to the primary constructor by position, so each read must sit at the same
    // point as its write in writeToParcel. One read out of place shifts every later value and can
    // misread ints as strings or fail inside a parcelable.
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
        parcel.readParcelable(PostItem::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A flag of 0 means null, and 1 means a size and that many parcelables follow. Two
            // tags arrive as 1, 2, tag, tag. An empty list arrives as 1, 0 and is rebuilt as an
            // empty list rather than null.
            val tagsSize = parcel.readInt()
            MutableList(tagsSize) {
                // The list element type is a non-null Tag, so each read is asserted non-null to
                // match what was written.
                parcel.readParcelable<Tag>(PostItem::class.java.classLoader)!!
            }
        } else null,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // Uses the same flag, size and elements layout as tags, in the slot right after
            // isTipoWeb.
            val firmasSize = parcel.readInt()
            MutableList(firmasSize) {
                parcel.readParcelable<FirmaItem>(PostItem::class.java.classLoader)!!
            }
        } else null,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A LinkedHashMap sized to the written count keeps entries in the order they were
            // written, which was the source map's iteration order.
            val multimediaSize = parcel.readInt()
            LinkedHashMap<String, Multimedia>(multimediaSize).apply {
                for (i in 0 until multimediaSize) {
                    // Each entry is a key string followed by its Multimedia, matching the
                    // key-then-value pairs in writeToParcel.
                    put(
                        parcel.readString()!!,
                        parcel.readParcelable<Multimedia>(PostItem::class.java.classLoader)!!
                    )
                }
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // Just before this block, ttlComments is read as a flag and then an int, so a null
            // count comes back null instead of the default 0. texto, ads, ademas, apoyos,
            // subtitulos and sumarios then follow in that order, each with its own flag and size.
            val textoSize = parcel.readInt()
            MutableList(textoSize) {
                parcel.readParcelable<Paragraph>(PostItem::class.java.classLoader)!!
            }
        } else null,
        if (parcel.readInt() != 0) {
            val adsSize = parcel.readInt()
            MutableList(adsSize) {
                parcel.readParcelable<ElementAd>(PostItem::class.java.classLoader)!!
            }
        } else null,
        if (parcel.readInt() != 0) {
            val ademasSize = parcel.readInt()
            MutableList(ademasSize) {
                parcel.readParcelable<AdemasItem>(PostItem::class.java.classLoader)!!
            }
        } else null,
        if (parcel.readInt() != 0) {
            val apoyosSize = parcel.readInt()
            MutableList(apoyosSize) {
                parcel.readParcelable<ApoyoItem>(PostItem::class.java.classLoader)!!
            }
        } else null,
        if (parcel.readInt() != 0) {
            val subtitulosSize = parcel.readInt()
            MutableList(subtitulosSize) {
                parcel.readParcelable<SubtituloItem>(PostItem::class.java.classLoader)!!
            }
        } else null,
        if (parcel.readInt() != 0) {
            val sumariosSize = parcel.readInt()
            MutableList(sumariosSize) {
                parcel.readParcelable<Sumario>(PostItem::class.java.classLoader)!!
            }
        } else null,
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            val paragraphsToElementsPositiionsSize = parcel.readInt()
            HashMap<Int, Int>(paragraphsToElementsPositiionsSize).apply {
                for (i in 0 until paragraphsToElementsPositiionsSize) {
                    // Kotlin evaluates arguments left to right, so the first int becomes the key
                    // and the second the value. For a map {3=1, 7=2}, the stream after the flag is
                    // 2, 3, 1, 7, 2.
                    put(parcel.readInt(), parcel.readInt())
                }
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    // Writes fields in primary-constructor order, the same order the Parcel constructor reads
    // them. Booleans become 1 or 0 and read back as true for any non-zero int.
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
        // writeParcelable records the class name before the contents, so a null rating is written
        // as a null entry and read back as null.
        parcel.writeParcelable(rating, flags)
        parcel.writeString(patrocinio)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isPreview) 1 else 0)
        parcel.writeInt(if (isOmitirCursiva) 1 else 0)
        parcel.writeString(model)

        // A null list writes only 0. Otherwise the block writes 1, the size and each element,
        // which is the layout the reader expects.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach { parcel.writeParcelable(it, flags) }
        }

        // writeStringList encodes a null list itself, and createStringArrayList returns null for
        // it, so no separate flag is needed here or for multimediaPrincipales.
        parcel.writeStringList(iabTaxonomies)
        parcel.writeInt(if (isRedireccion) 1 else 0)
        parcel.writeInt(if (isTipoWeb) 1 else 0)

        if (firmas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firmas!!.size)
            firmas!!.forEach { parcel.writeParcelable(it, flags) }
        }

        parcel.writeInt(if (isLiteVersion) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(linkRedireccion)

        // Each key is written immediately before its value, and the map's iteration order sets the
        // entry order the reader rebuilds.
        if (multimedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(multimedia!!.size)
            multimedia!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeParcelable(value, flags)
            }
        }

        parcel.writeString(thumbnailKey)
        parcel.writeString(antetitulo)
        parcel.writeString(codeComments)

        // A nullable Int has no built-in null encoding, so a flag precedes it. Null writes only 0,
        // while a count of 5 writes 1, 5.
        if (ttlComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ttlComments!!)
        }

        // The six list blocks from here to sumarios share one layout, and their order must match
        // the six reads in the Parcel constructor.
        if (texto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(texto!!.size)
            texto!!.forEach { parcel.writeParcelable(it, flags) }
        }

        if (ads == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ads!!.size)
            ads!!.forEach { parcel.writeParcelable(it, flags) }
        }

        if (ademas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ademas!!.size)
            ademas!!.forEach { parcel.writeParcelable(it, flags) }
        }

        if (apoyos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(apoyos!!.size)
            apoyos!!.forEach { parcel.writeParcelable(it, flags) }
        }

        if (subtitulos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtitulos!!.size)
            subtitulos!!.forEach { parcel.writeParcelable(it, flags) }
        }

        if (sumarios == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sumarios!!.size)
            sumarios!!.forEach { parcel.writeParcelable(it, flags) }
        }

        parcel.writeStringList(multimediaPrincipales)
        parcel.writeInt(if (hasVideo) 1 else 0)

        // Pairs are written as key int then value int, after the flag and size.
        if (paragraphsToElementsPositiions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paragraphsToElementsPositiions!!.size)
            paragraphsToElementsPositiions!!.forEach { (key, value) ->
                parcel.writeInt(key)
                parcel.writeInt(value)
            }
        }

        // Fields declared only on PostItem come last, after every inherited field, and are the
        // final three reads in the Parcel constructor.
        parcel.writeString(guid)
        parcel.writeString(numComents)
        parcel.writeString(blogTitle)
    }

    // Returning 0 reports that the parcel content holds no file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field, which is
    // where Android looks for the Parcelable factory.
    companion object CREATOR : Parcelable.Creator<PostItem> {
        /**
         * The parcel's read position must be at the start of a PostItem written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = PostItem(parcel)
        /**
         * The returned array has the requested size and is filled with nulls.
         */
        override fun newArray(size: Int): Array<PostItem?> = arrayOfNulls(size)
    }
}
