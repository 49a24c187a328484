/*
 * Holds a newsletter's numeric code, label, description and whether it is selected. Values are set
 * one by one, and the class offers no getters.
 */
package com.ue.projects.framework.ueregistro.model;

/**
 * Newsletter del portal y si el usuario la tiene seleccionada.
 */
public class Newsletter {

    private int codigo;
    private String label;
    private String descripcion;
    private boolean seleccionado;

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }
}
