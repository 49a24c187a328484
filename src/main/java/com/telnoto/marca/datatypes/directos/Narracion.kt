/*
 * Holds a match narration's links, author details and its list of Comentario entries, and lets it
 * travel through a Parcel. copyValue fills this instance's gaps from another Narracion, keeping
 * values it already has. Parceling stores each Comentario inline with its own writeToParcel and no
 * class header. The reader must therefore call Comentario.CREATOR directly, in the same field
 * order.
 */
package com.telnoto.marca.datatypes.directos

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class Narracion(var urlPreviaJson: String? = "",
                var urlCronicaJson: String? = "",
                var nombreArbitro: String? = null,
                var nombreRedactor: String? = null,
                var urlFotoRedactor: String? = null,
                var comentarios: ArrayList<Comentario>? = null,
                var urlComentariosLectores: String? = null
) : Parcelable {

    /**
     * Fills null or empty strings here with the other instance's values; nombreArbitro is never
     * copied. The comment list is replaced only when it is null or empty, or shorter than the
     * other's. For example, 3 here against 5 there takes the other list object itself, while 5
     * against 3 keeps this list. A null argument leaves everything unchanged. Either way this
     * instance is returned.
     */
    fun copyValue(narracion: Narracion?): Narracion {

        if (narracion != null) {
            if (TextUtils.isEmpty(urlComentariosLectores)) {
                urlComentariosLectores = narracion.urlComentariosLectores
            }
            if (TextUtils.isEmpty(urlPreviaJson)) {
                urlPreviaJson = narracion.urlPreviaJson
            }
            if (TextUtils.isEmpty(urlCronicaJson)) {
                urlCronicaJson = narracion.urlCronicaJson
            }
            if (TextUtils.isEmpty(nombreRedactor)) {
                nombreRedactor = narracion.nombreRedactor
            }
            if (TextUtils.isEmpty(urlFotoRedactor)) {
                urlFotoRedactor = narracion.urlFotoRedactor
            }
            // A null list on the other side counts as size 0, so any non-empty list here is kept.
            if (comentarios != null && comentarios!!.isNotEmpty() && comentarios!!.size >= (narracion.comentarios?.size ?: 0)) {
                return this
            }
            // Assigns the same list reference, so later changes to it show in both instances.
            comentarios = narracion.comentarios
        }

        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Narracion> = object : Parcelable.Creator<Narracion> {
            // Order must match writeToParcel: five strings, the comment list with its presence
            // flag and size, then urlComentariosLectores.
            override fun createFromParcel(source: Parcel): Narracion =
                    Narracion(
                            source.readString(),  //urlPreviaJson
                            source.readString(),  //urlCronicaJson
                            source.readString(),  //nombreArbitro
                            source.readString(),  //nombreRedactor
                            source.readString(),  //urlFotoRedactor
                            source.readInt().let { v ->
                                when {
                                    v == 0 -> null
                                    else -> {
                                        val size = source.readInt()
                                        ArrayList<Comentario>(size).apply {
                                            repeat(size) {
                                                // Entries carry no class header, so Comentario's
                                                // creator reads each one in place, in list order.
                                                add(Comentario.CREATOR.createFromParcel(source))
                                            }
                                        }
                                    }
                                }
                            },
                            source.readString()  //urlComentariosLectores
                    )

            override fun newArray(size: Int): Array<Narracion?> = arrayOfNulls(size)

        }
        const val PREVIA_JSON_URL = "infoNoticiaOrigenPrevia"
        const val CRONICA_JSON_URL = "infoNoticiaOrigenCronica"
        const val COMENTARIO = "comentario"
        const val COMENTARIOS = "comentarios"
        const val ARBITRO = "arbitro"
        const val REDACTOR_NOMBRE = "nombreRedactor"
        const val REDACTOR_FOTO = "fotoRedactor"
        const val COMENTARIO_LECTORES = "comentariosLectores"
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(urlPreviaJson)
            writeString(urlCronicaJson)
            writeString(nombreArbitro)
            writeString(nombreRedactor)
            writeString(urlFotoRedactor)
            // A null list writes only 0. Otherwise 1, the size and each entry follow, so an empty
            // list writes 1, 0.
            when (comentarios) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(comentarios!!.size)
                    comentarios!!.forEach {
                        // Writes the entry's fields straight into this parcel instead of going
                        // through writeParcelable.
                        it.writeToParcel(this, flags)
                    }
                }
            }
            writeString(urlComentariosLectores)
        }
    }
}
