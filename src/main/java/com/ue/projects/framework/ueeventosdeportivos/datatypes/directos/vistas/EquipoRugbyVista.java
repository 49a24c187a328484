package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the rugby standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoRugbyVista extends EquipoClasificacionVista {

    /**
     * Total points come as set; nothing here adds them up from won, drawn or lost.
     */
    private String puntosTotales;
    /**
     * The rugby draw count is named empatados, while football rows use empates.
     */
    private String empatados;
    private String puntosFavor;
    private String puntosContra;

    public EquipoRugbyVista() {
    }

    public String getPuntosTotales() {
        return puntosTotales;
    }

    public void setPuntosTotales(String puntosTotales) {
        this.puntosTotales = puntosTotales;
    }

    public String getEmpatados() {
        return empatados;
    }

    public void setEmpatados(String empatados) {
        this.empatados = empatados;
    }

    public String getPuntosFavor() {
        return puntosFavor;
    }

    public void setPuntosFavor(String puntosFavor) {
        this.puntosFavor = puntosFavor;
    }

    public String getPuntosContra() {
        return puntosContra;
    }

    public void setPuntosContra(String puntosContra) {
        this.puntosContra = puntosContra;
    }
}
