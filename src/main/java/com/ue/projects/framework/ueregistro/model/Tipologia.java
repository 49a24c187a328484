/*
 * Holds one typology question: code, type code, style, text, required flag, chosen value, error
 * text and the list of possible values.
 */
package com.ue.projects.framework.ueregistro.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tipología (gustos, preferencias) que el servicio pide al usuario, con sus valores posibles. El
 * estilo decide la vista: "1" lista desplegable, "2" casillas, "3" texto.
 */
public class Tipologia {

    private String codigo;
    private String codTipo;
    private String estilo;
    private String texto;
    private boolean obligatorio;
    private String valor;
    private String error;
    /**
     * Final and created empty, so getValores never returns null. Callers fill it through the
     * returned list, which is this object's own list and not a copy.
     */
    private final List<TipologiaValor> valores = new ArrayList<>();

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setCodTipo(String codTipo) {
        this.codTipo = codTipo;
    }

    public String getEstilo() {
        return estilo;
    }

    public void setEstilo(String estilo) {
        this.estilo = estilo;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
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

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<TipologiaValor> getValores() {
        return valores;
    }

    /** Los textos de los valores, en el orden de getValores(). */
    public Collection<String> getValoresTexto() {
        // A new list is built on each call, so changes to it do not touch valores. For example,
        // values with texts "Rock" and "Jazz" give ["Rock", "Jazz"], and a value whose text is
        // null adds a null entry.
        List<String> textos = new ArrayList<>();
        for (TipologiaValor valor : valores) {
            textos.add(valor.getValor());
        }
        return textos;
    }
}
