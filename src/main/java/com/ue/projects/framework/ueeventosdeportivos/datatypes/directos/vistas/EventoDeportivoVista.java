/*
 * Plain holder for one row of the live events list: a sport code and name, a competition name, the
 * event's name, address, date text and score text, plus a count and a second sport code. It has no
 * logic: whatever fills it sets each value through the setters, and the getters return them
 * unchanged.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * An event row of the live list with its sport and competition.
 */
public class EventoDeportivoVista {

    /**
     * Numeric sport type. The int fields start at 0 until set, and the String fields start as
     * null.
     */
    private int tipoDeporte;
    private String deporteNombre;
    private String competicionNombre;
    /**
     * Count of elements carried with the row; nothing in this class derives or checks it.
     */
    private int numElements;
    private String nombre;
    private String url;
    private String fecha;
    private String marcador;
    /**
     * A second sport code kept apart from tipoDeporte; the class does not relate the two.
     */
    private int codigoDeporteUnificado;

    public EventoDeportivoVista() {
    }

    public int getTipoDeporte() {
        return tipoDeporte;
    }

    public void setTipoDeporte(int tipoDeporte) {
        this.tipoDeporte = tipoDeporte;
    }

    public String getDeporteNombre() {
        return deporteNombre;
    }

    public void setDeporteNombre(String deporteNombre) {
        this.deporteNombre = deporteNombre;
    }

    public String getCompeticionNombre() {
        return competicionNombre;
    }

    public void setCompeticionNombre(String competicionNombre) {
        this.competicionNombre = competicionNombre;
    }

    public int getNumElements() {
        return numElements;
    }

    public void setNumElements(int numElements) {
        this.numElements = numElements;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getMarcador() {
        return marcador;
    }

    public void setMarcador(String marcador) {
        this.marcador = marcador;
    }

    public int getCodigoDeporteUnificado() {
        return codigoDeporteUnificado;
    }

    public void setCodigoDeporteUnificado(int codigoDeporteUnificado) {
        this.codigoDeporteUnificado = codigoDeporteUnificado;
    }
}
