/*
 * Holds the related headlines as a CMS cell. The constructor keeps the caller's list itself, so
 * later changes to that list show through getSubtitulos.
 */
package com.ue.projects.framework.uecoreeditorial.celltype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem;

import java.util.List;

/**
 * The related headlines row of an article detail.
 */
public class ElementSubTitulos extends CMSCell {

    private final List<SubtituloItem> subtitulos;

    public ElementSubTitulos(List<SubtituloItem> subtitulos) {
        this.subtitulos = subtitulos;
    }

    public List<SubtituloItem> getSubtitulos() {
        return subtitulos;
    }
}
