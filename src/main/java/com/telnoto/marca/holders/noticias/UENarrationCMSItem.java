/*
 * Wraps one Comentario as a ParagraphElement; the reference is set at construction and returned
 * unchanged by getComentario.
 */
package com.telnoto.marca.holders.noticias;

import com.telnoto.marca.datatypes.directos.Comentario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ParagraphElement;

public class UENarrationCMSItem extends ParagraphElement {

    protected final Comentario mComentario;

    public UENarrationCMSItem(final Comentario comentario) {
        mComentario = comentario;
    }

    public Comentario getComentario() {
        return mComentario;
    }

}
