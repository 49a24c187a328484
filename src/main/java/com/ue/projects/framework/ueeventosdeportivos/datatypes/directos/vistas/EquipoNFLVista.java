package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the American football standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoNFLVista extends EquipoClasificacionVista {

    /**
     * Points scored and conceded, as text; no difference between them is computed here.
     */
    private String puntosFavor;
    private String puntosContra;

    public EquipoNFLVista() {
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
