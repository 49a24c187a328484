/*
 * Wraps a live editorial narration as a news item that the article paragraph code can show and
 * that can be passed between Android components in a Parcel. The secondary constructor turns the
 * narration's comment stream into Paragraph objects through getLiveParagraphs. It then derives a
 * paragraph-to-element offset map from that same list through getParagraphsToElementsPos. Both
 * helpers share the companion's mutable res list, so they must run in that order. writeToParcel
 * and CREATOR encode and decode every field in one fixed sequence, and parseDate accepts two input
 * date layouts before handing off to the parent parser.
 */
package com.telnoto.marca.datatypes.noticias

import android.os.Parcel
import android.os.Parcelable
import com.telnoto.marca.R
import com.telnoto.marca.datatypes.directos.Comentario
import com.telnoto.marca.datatypes.directos.DirectoEditorial
import com.telnoto.marca.holders.noticias.UEButtonCMSItem
import com.telnoto.marca.holders.noticias.UENarrationCMSItem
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
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClaves
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementClavesTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevista
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntrevistaTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFicha
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementFichaTitle
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DirectoNoticiaItem(@Transient override var id: String? = null,
                         @Transient override var titulo: String? = null,
                         @Transient override var type: String? = null,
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
                         @Transient override var tags: MutableList<Tag>? = ArrayList(),
                         @Transient override var iabTaxonomies: MutableList<String>? = ArrayList(),
                         @Transient override var isRedireccion: Boolean = false,
                         @Transient override var isTipoWeb: Boolean = false,
                         @Transient override var firmas: MutableList<FirmaItem>? = ArrayList(),
                         @Transient override var isLiteVersion: Boolean = false,
                         @Transient override var link: String? = null,
                         @Transient override var linkRedireccion: String? = null,
                         @Transient override var multimedia: MutableMap<String, Multimedia>? = LinkedHashMap(),
                         @Transient override var thumbnailKey: String? = null,
                         @Transient override var antetitulo: String? = null,
                         @Transient override var codeComments: String? = null,
                         @Transient override var ttlComments: Int? = 0,
                         @Transient override var texto: MutableList<Paragraph>? = ArrayList(),
                         @Transient override var ads: MutableList<ElementAd>? = ArrayList(),
                         @Transient override var ademas: MutableList<AdemasItem>? = ArrayList(),
                         @Transient override var apoyos: MutableList<ApoyoItem>? = ArrayList(),
                         @Transient override var subtitulos: MutableList<SubtituloItem>? = ArrayList(),
                         @Transient override var sumarios: MutableList<Sumario>? = ArrayList(),
                         @Transient override var multimediaPrincipales: MutableList<String>? = ArrayList(),
                         @Transient override var hasVideo: Boolean = false,
                         @Transient override var paragraphsToElementsPositiions: HashMap<Int, Int>? = null,
                         @Transient var narration: Narracion? = null
    ) : NoticiaItem(id, titulo, type, accessType, cintillo,
        entradilla, publishedAt, firstPublishedAt, sectionId, sectionName, idApiSportEvent, assignedBlock, typeBlock,
        rating, patrocinio, isPremium, isSpecial, isPreview, isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion,
        isTipoWeb, firmas, isLiteVersion, link, linkRedireccion, multimedia, thumbnailKey, antetitulo, codeComments,
        ttlComments, texto, ads, ademas, apoyos, subtitulos, sumarios, multimediaPrincipales, hasVideo, paragraphsToElementsPositiions), Parcelable {

    // Builds an item from a DirectoEditorial cast to Narracion, with type fixed to
    // "directoeditorial". Collections with no editorial counterpart are passed as null instead of
    // the empty-list defaults, and writeToParcel encodes them with a 0 presence flag. Named
    // arguments are evaluated in the order written, so texto runs getLiveParagraphs and fills the
    // companion res before paragraphsToElementsPositiions reads res. Swapping them would build the
    // map from the previous call's list.
    constructor(narration: DirectoEditorial) : this(id = narration.id,
        titulo = narration.name,
        type = "directoeditorial",
        cintillo = narration.desc,
        entradilla = narration.entryText,
        sectionId = narration.section,
        tags = null,
        iabTaxonomies = null,
        firmas = null,
        multimedia = null,
        ttlComments = null,
        texto = getLiveParagraphs(narration as Narracion),
        ads = null,
        ademas = null,
        apoyos = null,
        subtitulos = null,
        sumarios = null,
        multimediaPrincipales = null,
        paragraphsToElementsPositiions = getParagraphsToElementsPos(), narration = narration as Narracion
    )

    // Counts the paragraphs that the narration's ParagraphElements would form, using the same
    // grouping as getLiveParagraphs but without building a list. Anything that is not a
    // ParagraphElement is skipped, so the comment paragraphs, update button and pinned copies that
    // getLiveParagraphs adds are not counted. For example, ClavesTitle, Claves, Ficha gives 2,
    // because Ficha is not preceded by a FichaTitle. Returns 0 when narration or its comentarios
    // is null.
    fun getIntroElementCount(): Int {
        var titleElement: Any? = null
        var paragraph: Paragraph? = null
        var numParagraph = 0
        if (narration != null && narration?.comentarios != null) {
            narration?.comentarios?.listIterator()?.forEach { element ->
                if (element is ParagraphElement) {
                    // The paragraph != null check keeps the first element from being appended to
                    // nothing. titleElement holds the previous ParagraphElement rather than the
                    // last title, so only the element immediately after a matching title joins
                    // that title's paragraph; a second Claves in a row starts a new one.
                    if (paragraph != null && (
                                (titleElement is ElementClavesTitle && element is ElementClaves)
                                        || (titleElement is ElementFichaTitle && element is ElementFicha)
                                        || (titleElement is ElementEntrevistaTitle && element is ElementEntrevista))) {
                        paragraph?.setElements(element)
                    } else {
                        paragraph = Paragraph(numParagraph)
                        paragraph?.setElements(element)
                        numParagraph++
                    }
                    titleElement = element
                }
            }
        }
        return numParagraph
    }

    // Tries an RFC-style layout first (weekday, day, month name, time, numeric offset). It then
    // tries an ISO layout with milliseconds and a trailing literal Z read as UTC. The parsed date
    // is formatted with formatOut in the default locale and time zone. A null input, or a string
    // neither layout accepts, ends at super.parseDate. An invalid formatOut pattern throws from
    // the SimpleDateFormat constructor, which sits outside the try.
    override fun parseDate(dateString: String?, formatOut: String): String? {
        if (null != dateString) {
            // Locale.ENGLISH makes weekday and month names parse the same whatever the device
            // language is.
            val rfcFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            // The ISO pattern quotes Z as plain text, so without this zone the time would be read
            // in the device's zone instead of UTC.
            isoFormat.timeZone = TimeZone.getTimeZone("UTC")
            val outputFormat: SimpleDateFormat = SimpleDateFormat(formatOut, Locale.getDefault())
            try {
                var date: Date? = null
                try {
                    date = rfcFormat.parse(dateString)
                } catch (ex: ParseException) {
                    // If this also fails, the ParseException escapes the inner catch and is only
                    // printed by the outer one, and control falls through to the parent parser.
                    date = isoFormat.parse(dateString)
                }
                if (null != date) {
                    val cal = Calendar.getInstance()
                    cal.setTime(date)
                    return outputFormat.format(date)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.parseDate(dateString, formatOut)
    }

    companion object {

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field on one side without the other shifts every later read. Booleans come
         * back from 0/1 ints, where any non-zero value means true. Each nullable collection starts
         * with a presence int (0 means null), followed by a count and then that many items.
         */
        @JvmField val CREATOR: Parcelable.Creator<DirectoNoticiaItem> = object : Parcelable.Creator<DirectoNoticiaItem> {
            override fun createFromParcel(p: Parcel) = DirectoNoticiaItem(
                id = p.readString(),
                titulo = p.readString(),
                type = p.readString(),
                accessType = p.readString(),
                cintillo = p.readString(),
                entradilla = p.readString(),
                publishedAt = p.readString(),
                firstPublishedAt = p.readString(),
                sectionId = p.readString(),
                sectionName = p.readString(),
                idApiSportEvent = p.readString(),
                assignedBlock = p.readString(),
                typeBlock = p.readString(),
                rating = p.readParcelable(DirectoNoticiaItem::class.java.classLoader),
                patrocinio = p.readString(),
                isPremium = if (p.readInt() == 0) false else true,
                isSpecial = if (p.readInt() == 0) false else true,
                isPreview = if (p.readInt() == 0) false else true,
                isOmitirCursiva = if (p.readInt() == 0) false else true,
                model = p.readString(),
                tags = if (p.readInt() == 0) null
                        else {
                            // Items are read with !!, so a list that was written with a null
                            // element throws here.
                            val n = p.readInt()
                            ArrayList<Tag>(n).apply { repeat(n) { add(p.readParcelable<Tag>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                       },
                iabTaxonomies = p.createStringArrayList(),
                isRedireccion = if (p.readInt() == 0) false else true,
                isTipoWeb = if (p.readInt() == 0) false else true,
                firmas = if (p.readInt() == 0) null
                        else {
                            val n = p.readInt()
                            ArrayList<FirmaItem>(n).apply { repeat(n) { add(p.readParcelable<FirmaItem>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                        },
                isLiteVersion = if (p.readInt() == 0) false else true,
                link = p.readString(),
                linkRedireccion = p.readString(),
                multimedia = if (p.readInt() == 0) null else p.readInt().let { sizeMap -> LinkedHashMap<String, Multimedia>(sizeMap).apply { (1..sizeMap).forEach { put(p.readString()!!, p.readParcelable<Multimedia>(DirectoNoticiaItem::class.java.classLoader)!!) } } },
                thumbnailKey = p.readString(),
                antetitulo = p.readString(),
                codeComments = p.readString(),
                ttlComments = if (p.readInt() == 0) null else p.readInt(),
                texto = if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<Paragraph>(n).apply { repeat(n) { add(p.readParcelable<Paragraph>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                ads =  if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<ElementAd>(n).apply { repeat(n) { add(p.readParcelable<ElementAd>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                ademas =  if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<AdemasItem>(n).apply { repeat(n) { add(p.readParcelable<AdemasItem>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                apoyos = if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<ApoyoItem>(n).apply { repeat(n) { add(p.readParcelable<ApoyoItem>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                subtitulos = if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<SubtituloItem>(n).apply { repeat(n) { add(p.readParcelable<SubtituloItem>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                sumarios = if (p.readInt() == 0) null
                                else p.readInt().let { n ->
                                    ArrayList<Sumario>(n).apply { repeat(n) { add(p.readParcelable<Sumario>(DirectoNoticiaItem::class.java.classLoader)!!) } }
                                },
                multimediaPrincipales = p.createStringArrayList(),
                hasVideo = if (p.readInt() == 0) false else true,
                paragraphsToElementsPositiions = if (p.readInt() == 0) null
                                                        else p.readInt().let { sizeMap ->
                                                                HashMap<Int, Int>(sizeMap).apply { (1..sizeMap).forEach { put(p.readInt(), p.readInt()) } }
                                                            },
                narration = p.readParcelable(DirectoNoticiaItem::class.java.classLoader)
            )

            // Array slots start as null, as the Parcelable.Creator contract expects.
            override fun newArray(size: Int): Array<DirectoNoticiaItem?> = arrayOfNulls(size)
        }

        /**
         * Shared by every instance and every call. It holds the index in res where the update
         * button went, which is the insertion point for pinned comment copies. It is set on the
         * first Comentario of a call, which always comes before any pinned copy is placed in that
         * call.
         */
        private var pinnedPos: Int = 0
        /**
         * Working list written by getLiveParagraphs and read by getParagraphsToElementsPos and
         * getParagraph. Each getLiveParagraphs call replaces it with a new list and returns that
         * same list object, so an item's texto keeps the list it was built with while res moves
         * on. Because it is companion state, the two helpers rely on no other build running
         * between them.
         */
        var res: MutableList<Paragraph> = ArrayList()

        /**
         * Walks comentarios in order. ParagraphElements are grouped as in getIntroElementCount,
         * each Comentario becomes its own paragraph, and any other element is dropped. Example:
         * ClavesTitle, Claves, comment A, pinned comment B gives [title+claves, copy of B, update
         * button, A, B]. A adds the button at index 1, and B's copy is then inserted at that
         * index, which pushes the button down.
         */
        private fun getLiveParagraphs(entry: Narracion): MutableList<Paragraph> {
            var titleElement: Any? = null
            var paragraph: Paragraph? = null
            var numParagraph = 0
            var added = false
            // Starts a fresh list so paragraphs from an earlier build are not mixed in.
            res = ArrayList()
            if (entry?.comentarios != null) {
                entry.comentarios?.listIterator()?.forEach { element ->
                    when(element) {
                        is ParagraphElement -> {
                            if (paragraph != null && (
                                        (titleElement is ElementClavesTitle && element is ElementClaves)
                                                || (titleElement is ElementFichaTitle && element is ElementFicha)
                                                || (titleElement is ElementEntrevistaTitle && element is ElementEntrevista))) {
                                paragraph?.setElements(element)
                            } else {
                                paragraph = Paragraph(numParagraph)
                                paragraph?.setElements(element)
                                res.add(paragraph as Paragraph)
                                numParagraph++
                            }
                            titleElement = element
                        }
                        is Comentario -> {
                            // The update button goes right before the first comment
                            if (!added) {
                                // The button's index equals the number of paragraphs built from
                                // ParagraphElements before the first comment.
                                pinnedPos = res.size
                                val paragraphElement = UEButtonCMSItem(R.string.actualiza_narracion, R.color.narracion_directo_text_btn, R.color.narracion_directo_update_btn)
                                paragraph = Paragraph(numParagraph)
                                paragraph?.setElements(paragraphElement)
                                res.add(paragraph as Paragraph)
                                numParagraph++
                                added = true
                            }
                            // A pinned comment is also shown as a copy at the pinned position
                            if (element.isPinned) {
                                val pinnedComment = element.copy()
                                val pinnedParagraphElement = UENarrationCMSItem(pinnedComment)
                                paragraph = Paragraph(0)
                                paragraph?.setElements(pinnedParagraphElement)
                                // Every pinned copy goes in at the same pinnedPos, so with several
                                // pinned comments the later ones end up above the earlier ones,
                                // all ahead of the update button. The copy's Paragraph is numbered
                                // 0 while numParagraph still advances, so paragraph numbers stop
                                // matching list positions after an insert.
                                res.add(pinnedPos, paragraph as Paragraph)
                                // Clearing the flag on the source comment means a later build from
                                // the same narration does not add another pinned copy. The comment
                                // itself is still added below in its normal place.
                                element.isPinned = false
                                numParagraph++
                            }
                            val paragraphElement = UENarrationCMSItem(element)
                            paragraph = Paragraph(numParagraph)
                            paragraph?.setElements(paragraphElement)
                            res.add(paragraph as Paragraph)
                            numParagraph++
                        }
                        else -> {
                        }
                    }
                }
            }
            return res
        }

        /**
         * Maps each paragraph index to the number of elements in all paragraphs before it, reading
         * the companion res, so it must run right after getLiveParagraphs. With element counts 2,
         * 1, 1 the result is {0:0, 1:2, 2:3, 3:4}; the extra last key holds the total. A paragraph
         * whose getElements() is null adds no key for the next index, and an empty res yields just
         * {0:0}.
         */
        private fun getParagraphsToElementsPos(): HashMap<Int, Int> {
            // This reads the companion res, because the local res declared on the next line does
            // not exist yet.
            val paragraphs = res.size
            val res = HashMap<Int, Int>(paragraphs)
            var index = 0
            res[0] = 0
            for (i in 0 until paragraphs) {
                val paragraph = getParagraph(i)
                paragraph?.let {
                    if (paragraph.getElements() != null) {
                        index += paragraph.getElements()!!.size
                        res.put(i+1, index)
                    }
                }
            }
            return res
        }

        /**
         * Returns null for an index outside res instead of throwing, and
         * getParagraphsToElementsPos skips such entries.
         */
        private fun getParagraph(index: Int): Paragraph? {
            var paragraph: Paragraph? = null
            if (res.size > index && index >= 0) {
                paragraph = res[index]
            }
            return paragraph
        }
    }

    // 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in the order CREATOR reads them. Nullable collections get a 1/0 presence int,
    // then their size and items. iabTaxonomies and multimediaPrincipales use writeStringList,
    // which records null itself and pairs with createStringArrayList. rating and narration go
    // through writeParcelable, which also accepts null.
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(id)
        p.writeString(titulo)
        p.writeString(type)
        p.writeString(accessType)
        p.writeString(cintillo)
        p.writeString(entradilla)
        p.writeString(publishedAt)
        p.writeString(firstPublishedAt)
        p.writeString(sectionId)
        p.writeString(sectionName)
        p.writeString(idApiSportEvent)
        p.writeString(assignedBlock)
        p.writeString(typeBlock)
        p.writeParcelable(rating, flags)
        p.writeString(patrocinio)
        // Booleans are written as 1 or 0 and read back as non-zero meaning true.
        p.writeInt(if (isPremium) 1 else 0)
        p.writeInt(if (isSpecial) 1 else 0)
        p.writeInt(if (isPreview) 1 else 0)
        p.writeInt(if (isOmitirCursiva) 1 else 0)
        p.writeString(model)
        if (tags == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(tags?.size!!)
            tags?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        p.writeStringList(iabTaxonomies)
        p.writeInt(if (isRedireccion) 1 else 0)
        p.writeInt(if (isTipoWeb) 1 else 0)
        if (firmas == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(firmas?.size!!)
            firmas?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        p.writeInt(if (isLiteVersion) 1 else 0)
        p.writeString(link)
        p.writeString(linkRedireccion)
        // Entries are written key then value, in the map's iteration order. CREATOR rebuilds them
        // into a LinkedHashMap, so insertion order survives the round trip.
        if (multimedia == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(multimedia?.size!!)
            multimedia?.forEach { (key, value) ->
                p.writeString(key)
                p.writeParcelable(value, flags)
            }
        }
        p.writeString(thumbnailKey)
        p.writeString(antetitulo)
        p.writeString(codeComments)
        // ttlComments uses the same presence flag so that null survives the round trip; CREATOR
        // reads the flag first, then the value.
        if (ttlComments == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(ttlComments!!)
        }
        // texto holds the paragraphs built by getLiveParagraphs, including the button and pinned
        // copies, so a restored item does not need to rebuild them from the narration.
        if (texto == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(texto?.size!!)
            texto?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        if (ads == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(ads?.size!!)
            ads?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        if (ademas == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(ademas?.size!!)
            ademas?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        if (apoyos == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(apoyos?.size!!)
            apoyos?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        if (subtitulos == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(subtitulos?.size!!)
            subtitulos?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        if (sumarios == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(sumarios?.size!!)
            sumarios?.forEach { item ->  p.writeParcelable(item, flags)}
        }
        p.writeStringList(multimediaPrincipales)
        p.writeInt(if (hasVideo) 1 else 0)
        // After the size, each entry is written as a key int then a value int, matching the
        // (1..size) loop in CREATOR that puts readInt pairs back.
        if (paragraphsToElementsPositiions == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeInt(paragraphsToElementsPositiions?.size!!)
            paragraphsToElementsPositiions?.forEach { (key, value) ->
                p.writeInt(key)
                p.writeInt(value)
            }
        }
        // narration is the last field written, so CREATOR must read it last. It travels alongside
        // the texto paragraphs built from it, so getIntroElementCount still works on a restored
        // item.
        p.writeParcelable(narration, flags)
    }
}
