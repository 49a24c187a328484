/*
 * Extends the Narracion parcel with thirteen nullable article-style header strings. The private
 * parcel constructor lets the superclass read its own fields first and then reads the extra
 * strings, and writeToParcel mirrors that by calling super before writing them. CREATOR builds
 * instances through that constructor, so unparceling gives back a DirectoEditorial rather than a
 * plain Narracion.
 */
package com.telnoto.marca.datatypes.directos

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Narracion

/**
 * An editorial live event: a Narracion whose header is written like an article (name, summary,
 * entry text, main image, video or graphic, signatures). The parcel holds the Narracion fields,
 * then these in declaration order.
 */
class DirectoEditorial : Narracion {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var entryText: String? = null
    var section: String? = null
    var lastUpdate: String? = null
    var videoId: String? = null
    var videoProvider: String? = null
    var imageUrl: String? = null
    var imageDescription: String? = null
    var graphic: String? = null
    var codeComments: String? = null
    var author: String? = null

    constructor() : super()

    /**
     * The reads must match the writes in writeToParcel in both count and order. Every field is a
     * String, so a swapped pair would not fail; it would silently put, for example, videoId into
     * videoProvider.
     */
    private constructor(source: Parcel) : super(source) {
        id = source.readString()
        name = source.readString()
        desc = source.readString()
        entryText = source.readString()
        section = source.readString()
        lastUpdate = source.readString()
        videoId = source.readString()
        videoProvider = source.readString()
        imageUrl = source.readString()
        imageDescription = source.readString()
        graphic = source.readString()
        codeComments = source.readString()
        author = source.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // super has to write first because the parcel constructor calls super(source) before it
        // reads these fields.
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(desc)
            writeString(entryText)
            writeString(section)
            writeString(lastUpdate)
            writeString(videoId)
            writeString(videoProvider)
            writeString(imageUrl)
            writeString(imageDescription)
            writeString(graphic)
            writeString(codeComments)
            writeString(author)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectoEditorial> {
            override fun createFromParcel(source: Parcel): DirectoEditorial = DirectoEditorial(source)

            override fun newArray(size: Int): Array<DirectoEditorial?> = arrayOfNulls(size)
        }
    }
}
