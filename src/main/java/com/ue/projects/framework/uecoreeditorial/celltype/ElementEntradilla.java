/*
 * A CMS cell that carries one entradilla string, set by the constructor or the setter and read
 * back by the getter.
 */
package com.ue.projects.framework.uecoreeditorial.celltype;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

public class ElementEntradilla extends CMSCell {

    private String entradilla;

    public ElementEntradilla(String entradilla) {
        this.entradilla = entradilla;
    }

    public String getEntradilla() {
        return entradilla;
    }

    public void setEntradilla(String entradilla) {
        this.entradilla = entradilla;
    }
}
