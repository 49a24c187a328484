package com.ue.projects.framework.uecoreeditorial.celltype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;

import java.util.List;

/**
 * The signatures row of an article detail: its authors and the date it shows.
 */
public class ElementFirmas extends CMSCell {

    private final List<FirmaItem> firmas;
    private final String fecha;

    /**
     * The list is kept by reference, not copied, so later changes to it show up in the row.
     */
    public ElementFirmas(List<FirmaItem> firmas, String fecha) {
        this.firmas = firmas;
        this.fecha = fecha;
    }

    public List<FirmaItem> getFirmas() {
        return firmas;
    }

    public String getFecha() {
        return fecha;
    }
}
