package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the table tennis standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoTableTennisVista extends EquipoClasificacionVista {

    /**
     * Points scored and conceded, as text; no difference between them is computed here.
     */
    private String puntosFavor;
    private String puntosContra;

    public EquipoTableTennisVista() {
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
