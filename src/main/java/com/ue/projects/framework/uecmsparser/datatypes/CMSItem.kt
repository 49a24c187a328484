/*
 * Holds the fields that every CMS list entry shares, reads its dates and round-trips the item
 * through an Android Parcel. Dates are parsed by trying a fixed list of patterns in turn, and
 * getPublishedAtTimestamp, getFormatPublishedAt and getFirstPublishedAt all use that parser.
 * writeToParcel and readFromParcel must keep the same order: the strings as one array, the
 * booleans as one array, then rating, tags, taxonomies, signatures and the multimedia map.
 * Subclasses append their own fields after super, and their CREATORs start from the default
 * constructor and call readFromParcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One entry of a CMS list (front page, section, related news): the fields every item type shares.
 * Subclasses override the properties, so each one is open.
 */
open class CMSItem(
    open var id: String? = null,
    open var titulo: String? = null,
    open var type: String? = null,
    open var accessType: String? = null,
    open var cintillo: String? = null,
    open var entradilla: String? = null,
    open var publishedAt: String? = null,
    open var firstPublishedAt: String? = null,
    open var sectionId: String? = null,
    open var sectionName: String? = null,
    open var idApiSportEvent: String? = null,
    open var assignedBlock: String? = null,
    open var typeBlock: String? = null,
    open var rating: RatingCell? = null,
    open var patrocinio: String? = null,
    open var isPremium: Boolean = false,
    open var isSpecial: Boolean = false,
    open var isPreview: Boolean = false,
    open var isOmitirCursiva: Boolean = false,
    open var model: String? = null,
    open var tags: MutableList<Tag>? = ArrayList(),
    open var iabTaxonomies: MutableList<String>? = ArrayList(),
    open var isRedireccion: Boolean = false,
    open var isTipoWeb: Boolean = false,
    open var firmas: MutableList<FirmaItem>? = ArrayList(),
    open var isLiteVersion: Boolean = false,
    open var link: String? = null,
    open var linkRedireccion: String? = null,
    open var multimedia: MutableMap<String, Multimedia>? = LinkedHashMap(),
    open var thumbnailKey: String? = null
) : Parcelable {

    /** The multimedia entry chosen as the item's picture, or null. */
    open fun getThumbnail(): Multimedia? = thumbnailKey?.let { multimedia?.get(it) }

    /** publishedAt in milliseconds, or 0 when it is missing or can't be read. */
    open fun getPublishedAtTimestamp(): Long = parsePublishedAt(publishedAt)?.time ?: 0L

    /** publishedAt written in the given pattern, e.g. "dd/MM/yyyy". */
    open fun getFormatPublishedAt(formatOut: String): String? = parseDate(publishedAt, formatOut)

    /** firstPublishedAt written in the given pattern, e.g. "dd/MM/yyyy". */
    open fun getFirstPublishedAt(formatOut: String): String? = parseDate(firstPublishedAt, formatOut)

    /**
     * Rewrites a CMS date in another pattern, in the device locale. Gives back the input unchanged
     * when it can't be read, and null for null.
     */
    open fun parseDate(dateString: String?, formatOut: String): String? {
        // A null, empty or unreadable date returns dateString itself, so the caller may get the
        // raw CMS text instead of the requested pattern.
        val date = parsePublishedAt(dateString) ?: return dateString
        // Parsing uses English but output uses the device locale, so any month or day names in
        // formatOut come out in the device's language.
        return SimpleDateFormat(formatOut, Locale.getDefault()).format(date)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each string's position in this array is the index readFromParcel reads it from: 18
        // strings, from id at 0 to thumbnailKey at 17. A new field must go at the same position on
        // both sides.
        dest.writeStringArray(arrayOf(id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt,
            sectionId, sectionName, idApiSportEvent, assignedBlock, typeBlock, patrocinio, model, link, linkRedireccion,
            thumbnailKey))
        // Seven booleans, read back as b[0] (isPremium) through b[6] (isLiteVersion).
        dest.writeBooleanArray(booleanArrayOf(isPremium, isSpecial, isPreview, isOmitirCursiva, isRedireccion, isTipoWeb,
            isLiteVersion))
        // A null rating is written as a null marker and comes back as null.
        dest.writeParcelable(rating, flags)
        dest.writeTypedList(tags)
        dest.writeStringList(iabTaxonomies)
        dest.writeTypedList(firmas)
        val entries = multimedia
        // -1 marks a null map, so reading can tell it apart from an empty one; a size of 0 comes
        // back as an empty LinkedHashMap.
        dest.writeInt(entries?.size ?: -1)
        // Each entry is written as its key followed by its value, in iteration order. Reading
        // inserts them into a LinkedHashMap, so a LinkedHashMap source keeps its order.
        entries?.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
    }

    /** Reads back, in the same order, what writeToParcel wrote. Subclasses read their own fields after. */
    protected open fun readFromParcel(parcel: Parcel) {
        // writeToParcel always writes a non-null array, so the !! holds for parcels it produced.
        val s = parcel.createStringArray()!!
        id = s[0]; titulo = s[1]; type = s[2]; accessType = s[3]; cintillo = s[4]; entradilla = s[5]
        publishedAt = s[6]; firstPublishedAt = s[7]; sectionId = s[8]; sectionName = s[9]; idApiSportEvent = s[10]
        assignedBlock = s[11]; typeBlock = s[12]; patrocinio = s[13]; model = s[14]; link = s[15]
        linkRedireccion = s[16]; thumbnailKey = s[17]
        val b = parcel.createBooleanArray()!!
        isPremium = b[0]; isSpecial = b[1]; isPreview = b[2]; isOmitirCursiva = b[3]; isRedireccion = b[4]
        isTipoWeb = b[5]; isLiteVersion = b[6]
        rating = parcel.readParcelable(RatingCell::class.java.classLoader)
        tags = parcel.createTypedArrayList(Tag.CREATOR)
        iabTaxonomies = parcel.createStringArrayList()
        firmas = parcel.createTypedArrayList(FirmaItem.CREATOR)
        // For example, size 2 reads two key/value pairs, and -1 reads none and leaves multimedia
        // null.
        val size = parcel.readInt()
        multimedia = if (size < 0) null else LinkedHashMap<String, Multimedia>().apply {
            repeat(size) {
                val key = parcel.readString()!!
                // The key is always read, which keeps the parcel aligned. A value that reads back
                // as null is not put in the map, so the rebuilt map can be smaller than size.
                parcel.readParcelable<Multimedia>(Multimedia::class.java.classLoader)?.let { put(key, it) }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CMSItem> = object : Parcelable.Creator<CMSItem> {
            // Builds a plain CMSItem; subclass data that follows in the parcel is not read here.
            override fun createFromParcel(parcel: Parcel) = CMSItem().apply { readFromParcel(parcel) }

            override fun newArray(size: Int): Array<CMSItem?> = arrayOfNulls(size)
        }

        /** The forms the CMS writes dates in, ISO 8601 first. */
        private val DATE_PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "E, dd MMM yyyy HH:mm:ss Z")

        /**
         * Returns the result of the first pattern that parses. For example, a time with a fraction
         * such as ":05.123+01:00" fails the first pattern at the dot, and the second pattern reads
         * it. Locale.ENGLISH lets the day and month names of the last pattern parse on any device
         * language.
         */
        private fun parsePublishedAt(dateString: String?): java.util.Date? {
            // Returns null without trying any pattern; callers turn that into 0 or the input
            // string.
            if (dateString.isNullOrEmpty()) return null
            for (pattern in DATE_PATTERNS) {
                try {
                    return SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateString)
                } catch (e: ParseException) {
                    // next pattern
                }
            }
            // Reached only when every pattern threw ParseException.
            return null
        }
    }
}
