/*
 * Mutable holder of one registration field: its code, type, label, required flag, current value,
 * allowed values and error text. Only the type is set without a matching getter.
 */
package com.ue.projects.framework.ueregistro.model;

/**
 * Campo de registro que el servicio pide al usuario (país, provincia, sexo, fecha, teléfono...).
 */
public class CampoRegistro {

    private String codCampo;
    private String codTipo;
    private String etiqueta;
    /**
     * Starts false, so a field is optional unless setObligatorio(true) runs.
     */
    private boolean obligatorio;
    private String valor;
    /**
     * Null until set. The getter hands back this same array, so a caller changing its entries
     * changes the field's options too.
     */
    private String[] valoresPosibles;
    private String error;

    public String getCodCampo() {
        return codCampo;
    }

    public void setCodCampo(String codCampo) {
        this.codCampo = codCampo;
    }

    public void setCodTipo(String codTipo) {
        this.codTipo = codTipo;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public boolean isObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(boolean obligatorio) {
        this.obligatorio = obligatorio;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String[] getValoresPosibles() {
        return valoresPosibles;
    }

    public void setValoresPosibles(String[] valoresPosibles) {
        this.valoresPosibles = valoresPosibles;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
