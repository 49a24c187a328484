package com.ue.projects.framework.uemenu.datatypes;

import java.io.Serializable;

/**
 * A list offered for continuous reading after an article ("navegacion_continua"): id, text, url
 * and how many of its elements are shown.
 */
public class NavegacionContinuaMenuItem implements Serializable {
    private String id;
    private String texto;
    private String url;
    /**
     * Zero until setNumElementos is called. The class travels inside a MenuItem Parcel as a
     * serialized array, so new fields must be serializable.
     */
    private int numElementos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNumElementos() {
        return numElementos;
    }

    public void setNumElementos(int numElementos) {
        this.numElementos = numElementos;
    }
}
