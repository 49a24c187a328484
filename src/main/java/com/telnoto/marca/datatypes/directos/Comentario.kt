/*
 * A live-commentary entry that Android can pass through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. The nullable
 * isShowComentarista and texto fields each get an int presence flag before their value, so the
 * reader can tell null apart from false or an empty list.
 */
package com.telnoto.marca.datatypes.directos

import android.os.Parcel
import android.os.Parcelable
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Paragraph
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Comentarista

data class Comentario(
        var id: String? = null,
        var icono: String? = null,
        var hora: String? = null,
        var narrador: Comentarista? = null,
        var isShowComentarista: Boolean? = false,
        var texto: List<Paragraph>? = null,
        var isDestacado: Boolean = false,
        var isPinned: Boolean = false,
        var type: String? = null
) : Parcelable {

    /**
     * Builds an entry from an id alone. isShowComentarista starts as false rather than null, so a
     * parcel of this entry holds the flag 1 followed by 0.
     */
    constructor(id: String?) : this(id, null, null, null, false, null, false, false, null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comentario> = object : Parcelable.Creator<Comentario> {
            // Reads fields in writeToParcel's order. For isShowComentarista a leading 0 gives
            // null, and anything else reads one more int. For texto a leading 0 gives null, and
            // otherwise a size and that many Paragraphs follow.
            override fun createFromParcel(source: Parcel): Comentario =
                Comentario(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable<Comentarista>(Comentario::class.java.classLoader),
                    source.readInt().let { v ->
                        if (v == 0) null else source.readInt() != 0
                    },
                    source.readInt().let { v ->
                        when {
                            v == 0 -> null
                            else -> {
                                // The count written by writeToParcel, used to presize the list and
                                // bound the loop.
                                val size = source.readInt()
                                ArrayList<Paragraph>(size).apply {
                                    repeat(size) {
                                        // Each Paragraph was written with writeParcelable, so it
                                        // is read back with readParcelable and this class's
                                        // loader.
                                        add(source.readParcelable<Paragraph>(Comentario::class.java.classLoader)!!)
                                    }
                                }
                            }
                        }
                    },
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString()
                )

            override fun newArray(size: Int): Array<Comentario?> = arrayOfNulls(size)

        }
        const val COMENTARIOS = "comentarios"
        const val COMENTARIO = "comentario"
        const val ID = "id"
        const val ICONO = "icono"
        const val MINUTO = "minuto"
        const val TEXTO = "texto"
    }


    override fun describeContents() = 0
    /**
     * Example: isShowComentarista = true and texto of two paragraphs writes 1, 1, then 1, 2 and
     * two parcelables. A null flag and a null list each write a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(icono)
            writeString(hora)
            writeParcelable(narrador, flags)
            when {
                isShowComentarista != null -> {
                    writeInt(1)
                    if (isShowComentarista!!) writeInt(1) else writeInt(0)
                }
                else -> writeInt(0)
            }
            when (texto) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(texto!!.size)
                    texto!!.forEach {
                        writeParcelable(it, flags)
                    }
                }
            }
            // Non-nullable booleans need no presence flag and are stored as 1 or 0.
            if (isDestacado) writeInt(1) else writeInt(0)
            if (isPinned) writeInt(1) else writeInt(0)
            writeString(type)
        }

    }

}
