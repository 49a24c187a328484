package com.ue.projects.framework.ueregistro.model;

/**
 * Uno de los valores posibles de una tipología: su código y su texto.
 */
public class TipologiaValor {

    /**
     * codigo identifies the value; valor is its text.
     */
    private String codigo;
    private String valor;
    private boolean seleccionado;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Selection can be set but is not read back from this class.
     */
    public void setSeleccionado(boolean seleccionado) {
        this.seleccionado = seleccionado;
    }
}
