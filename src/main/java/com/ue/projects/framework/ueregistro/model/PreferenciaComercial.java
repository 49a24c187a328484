/*
 * Holds one commercial-communication preference, with its code, description, and selected and
 * visible flags. It may nest child preferences of the same type, forming a tree.
 */
package com.ue.projects.framework.ueregistro.model;

import java.util.ArrayList;

/**
 * Preferencia de comunicaciones comerciales (publicidad) que el usuario puede aceptar.
 */
public class PreferenciaComercial {

    private String codigo;
    private String descripcion;
    private boolean seleccionado;
    private boolean visible;
    /**
     * Null until setSubPreferencias runs. The list passed in is stored by reference, so later
     * changes to it show here.
     */
    private ArrayList<PreferenciaComercial> subPreferencias;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isSeleccionado() {
        return seleccionado;
    }

    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSubPreferencias(ArrayList<PreferenciaComercial> subPreferencias) {
        this.subPreferencias = subPreferencias;
    }
}
