package com.ue.projects.framework.uecoreeditorial.celltype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

/**
 * The headline row of an article detail, with the cintillo shown above it.
 */
public class ElementTitulo extends CMSCell {

    private final String titulo;
    private final String cintillo;

    /**
     * Both texts are stored as given, with no trimming or null check.
     */
    public ElementTitulo(String titulo, String cintillo) {
        this.titulo = titulo;
        this.cintillo = cintillo;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getCintillo() {
        return cintillo;
    }
}
