/*
 * An article item: the CMSItem fields plus a body of paragraphs, the ad slots between them, extra
 * blocks (ademas, apoyos, subtitulos, sumarios) and the ids of its principal multimedia. Every way
 * of setting the body goes through setTexto, which also rebuilds paragraphsToElementsPositiions.
 * That map gives the index of each paragraph's first element in the flat list that
 * getElementsArray returns, and getParagraphBeginning reads it back. setTextoElements splits HTML
 * with the rule set and falls back to one text paragraph, while setTextoForWeb always keeps one.
 * Parceling appends these fields after the CMSItem ones, in a fixed order that readFromParcel
 * mirrors.
 */
package com.ue.projects.framework.uecmsparser.datatypes

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaMediaPro
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.ApoyoItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementAd
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement
import com.ue.projects.framework.uecmsparser.parsers.reglas.ReglasParser
import com.ue.projects.framework.uecmsparser.utils.Utils

/**
 * An article (news, opinion, review, live text...): a CMS item with a body split into paragraphs
 * of elements, plus the ad slots that go between those paragraphs.
 */
open class NoticiaItem(
    id: String? = null,
    titulo: String? = null,
    type: String? = null,
    accessType: String? = null,
    cintillo: String? = null,
    entradilla: String? = null,
    publishedAt: String? = null,
    firstPublishedAt: String? = null,
    sectionId: String? = null,
    sectionName: String? = null,
    idApiSportEvent: String? = null,
    assignedBlock: String? = null,
    typeBlock: String? = null,
    rating: RatingCell? = null,
    patrocinio: String? = null,
    isPremium: Boolean = false,
    isSpecial: Boolean = false,
    isPreview: Boolean = false,
    isOmitirCursiva: Boolean = false,
    model: String? = null,
    tags: MutableList<Tag>? = ArrayList(),
    iabTaxonomies: MutableList<String>? = ArrayList(),
    isRedireccion: Boolean = false,
    isTipoWeb: Boolean = false,
    firmas: MutableList<FirmaItem>? = ArrayList(),
    isLiteVersion: Boolean = false,
    link: String? = null,
    linkRedireccion: String? = null,
    multimedia: MutableMap<String, Multimedia>? = LinkedHashMap(),
    thumbnailKey: String? = null,
    open var antetitulo: String? = null,
    open var codeComments: String? = null,
    open var ttlComments: Int? = 0,
    open var texto: MutableList<Paragraph>? = ArrayList(),
    open var ads: MutableList<ElementAd>? = ArrayList(),
    open var ademas: MutableList<AdemasItem>? = ArrayList(),
    open var apoyos: MutableList<ApoyoItem>? = ArrayList(),
    open var subtitulos: MutableList<SubtituloItem>? = ArrayList(),
    open var sumarios: MutableList<Sumario>? = ArrayList(),
    open var multimediaPrincipales: MutableList<String>? = ArrayList(),
    open var hasVideo: Boolean = false,
    open var paragraphsToElementsPositiions: HashMap<Int, Int>? = null
) : CMSItem(id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt, sectionId,
    sectionName, idApiSportEvent, assignedBlock, typeBlock, rating, patrocinio, isPremium, isSpecial, isPreview,
    isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion, isTipoWeb, firmas, isLiteVersion, link,
    linkRedireccion, multimedia, thumbnailKey) {

    /**
     * Sets the body and its ad slots. paragraphsToElementsPositiions maps each paragraph index to
     * the number of elements before it: paragraphs of 2, 1 and 3 elements give {0:0, 1:2, 2:3, 3:6}.
     */
    open fun setTexto(texto: List<Paragraph>?, ads: List<ElementAd>?) {
        // Copies the list, so later changes to the caller's list don't reach the item; a null list
        // stays null.
        this.texto = texto?.let { ArrayList(it) }
        this.ads = ads?.let { ArrayList(it) }
        // The map holds one more entry than there are paragraphs, and its last entry is the total
        // element count. Entry 0 is set even when texto is null, so a null body gives {0:0}.
        val positions = HashMap<Int, Int>()
        var count = 0
        positions[0] = 0
        texto?.forEachIndexed { i, paragraph ->
            count += paragraph.elementsCount
            positions[i + 1] = count
        }
        paragraphsToElementsPositiions = positions
    }

    /**
     * Splits the HTML body into paragraphs with the parser rules (the JSON that
     * ReglasParser.parseReglas reads). HTML the rules can't split becomes a single text paragraph.
     */
    open fun setTextoElements(texto: String?, reglas: String?) {
        // A null or empty body gives no paragraphs, no ads and positions {0:0}.
        if (texto.isNullOrEmpty()) {
            setTexto(ArrayList(), ArrayList())
            return
        }
        val paragraphs: List<Paragraph> = try {
            // Wraps the fragment in an html element so it parses as a single document. Any
            // exception from the rule parsing or from Utils.getCells drops to the single-paragraph
            // fallback.
            Utils.getCells("<html>$texto</html>", ReglasParser.parseReglas(reglas), ReglasParser.validacionesHtml, null, true)
        } catch (e: Exception) {
            listOf(textParagraph(texto))
        }
        // Passes an empty ad list, so this path replaces any ads set earlier.
        setTexto(paragraphs, ArrayList())
    }

    /** Keeps the whole HTML body as one text element, for the web view of a preview. */
    open fun setTextoForWeb(texto: String?) {
        // A null body becomes an empty string, so the body always has exactly one paragraph.
        setTexto(listOf(textParagraph(texto ?: "")), ArrayList())
    }

    private fun textParagraph(html: String): Paragraph {
        // The paragraph holds the whole HTML as one unsplit text element.
        val paragraph = Paragraph(0)
        paragraph.setElements(ElementTexto(html))
        return paragraph
    }

    /** The elements of all the paragraphs of the body, in order. */
    fun getElementsArray(): ArrayList<ParagraphElement> =
        ArrayList<ParagraphElement>().apply { texto?.forEach { paragraph -> paragraph.elements?.let { addAll(it) } } }

    // Returns 0 for a null body, which also makes getParagraphBeginning return -1 for every n.
    fun getParagraphCount(): Int = texto?.size ?: 0

    /** Index in getElementsArray() of the first element of paragraph n (from 0); -1 if the body has no paragraph n. */
    fun getParagraphBeginning(n: Int): Int =
        if (n in 0 until getParagraphCount()) paragraphsToElementsPositiions?.get(n) ?: -1 else -1

    // A null id returns null instead of looking up a null key.
    fun findMultimediaById(id: String?): Multimedia? = if (id == null) null else multimedia?.get(id)

    /** The first principal entry that is an image, in the order of multimediaPrincipales. */
    fun getFirstImagePrincipal(): Multimedia? = firstPrincipal { it is MultimediaImage }

    /** The first principal entry that is a video. */
    fun getFirstVideoPrincipal(): Multimedia? = firstPrincipal { it is MultimediaVideo || it is MultimediaMediaPro }

    // True when any principal id resolves to a MultimediaVideo or a MultimediaMediaPro entry.
    fun hasVideoPrincipal(): Boolean = getFirstVideoPrincipal() != null

    // All ids are resolved first, and those with no multimedia entry are dropped, so an unknown id
    // is skipped instead of ending the search.
    private fun firstPrincipal(accept: (Multimedia) -> Boolean): Multimedia? =
        multimediaPrincipales?.mapNotNull { findMultimediaById(it) }?.firstOrNull(accept)

    // These fields are written after every CMSItem field, and readFromParcel reads them in the
    // same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(antetitulo)
        dest.writeString(codeComments)
        // writeValue keeps a null ttlComments separate from 0.
        dest.writeValue(ttlComments)
        dest.writeTypedList(texto)
        dest.writeTypedList(ads)
        dest.writeTypedList(ademas)
        dest.writeTypedList(apoyos)
        dest.writeTypedList(subtitulos)
        dest.writeTypedList(sumarios)
        dest.writeStringList(multimediaPrincipales)
        // Stored as 1 or 0 and read back as any value other than 0.
        dest.writeInt(if (hasVideo) 1 else 0)
        // The map goes through writeValue as a generic map of boxed Integers; readValue gives back
        // a HashMap, which is then cast without a check.
        dest.writeValue(paragraphsToElementsPositiions)
    }

    @Suppress("UNCHECKED_CAST")
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
        antetitulo = parcel.readString()
        codeComments = parcel.readString()
        ttlComments = parcel.readValue(Int::class.java.classLoader) as Int?
        texto = parcel.createTypedArrayList(Paragraph.CREATOR)
        ads = parcel.createTypedArrayList(ElementAd.CREATOR)
        ademas = parcel.createTypedArrayList(AdemasItem.CREATOR)
        apoyos = parcel.createTypedArrayList(ApoyoItem.CREATOR)
        subtitulos = parcel.createTypedArrayList(SubtituloItem.CREATOR)
        sumarios = parcel.createTypedArrayList(Sumario.CREATOR)
        multimediaPrincipales = parcel.createStringArrayList()
        hasVideo = parcel.readInt() != 0
        // A null map stays null, so getParagraphBeginning returns -1 for every paragraph until
        // setTexto runs again.
        paragraphsToElementsPositiions = parcel.readValue(HashMap::class.java.classLoader) as HashMap<Int, Int>?
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticiaItem> = object : Parcelable.Creator<NoticiaItem> {
            // Starts from all defaults, so every field comes from the parcel in the order
            // writeToParcel used.
            override fun createFromParcel(parcel: Parcel) = NoticiaItem().apply { readFromParcel(parcel) }

            override fun newArray(size: Int): Array<NoticiaItem?> = arrayOfNulls(size)
        }
    }
}
