/*
 * A gallery item is a CMSItem with one extra field, antetitulo, and every other constructor
 * argument goes straight to CMSItem. Parceling writes the base fields first and then antetitulo,
 * and reading follows the same order. Because of this, the CREATOR builds an AlbumItem with all
 * defaults and fills it through readFromParcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem
import com.ue.projects.framework.uecmsparser.datatypes.noticia.RatingCell
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag

/**
 * A photo gallery: a CMS item whose multimedia map holds the pictures in order.
 */
open class AlbumItem(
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
    open var antetitulo: String? = null
) : CMSItem(id, titulo, type, accessType, cintillo, entradilla, publishedAt, firstPublishedAt, sectionId,
    sectionName, idApiSportEvent, assignedBlock, typeBlock, rating, patrocinio, isPremium, isSpecial, isPreview,
    isOmitirCursiva, model, tags, iabTaxonomies, isRedireccion, isTipoWeb, firmas, isLiteVersion, link,
    linkRedireccion, multimedia, thumbnailKey) {

    /**
     * antetitulo must come after the base fields, because readFromParcel reads them in that order.
     * A subclass that adds fields would append them after this line.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(antetitulo)
    }

    /**
     * super must run first so that it consumes the base fields before antetitulo is read.
     */
    override fun readFromParcel(parcel: Parcel) {
        super.readFromParcel(parcel)
        antetitulo = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumItem> = object : Parcelable.Creator<AlbumItem> {
            // Starts from the all-default constructor, and every field is then overwritten from
            // the parcel. The CMSItem CREATOR would build a plain CMSItem, so an AlbumItem has to
            // be read with this one.
            override fun createFromParcel(parcel: Parcel) = AlbumItem().apply { readFromParcel(parcel) }

            override fun newArray(size: Int): Array<AlbumItem?> = arrayOfNulls(size)
        }
    }
}
