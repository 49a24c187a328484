package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the ice hockey standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoNHLVista extends EquipoClasificacionVista {

    /**
     * Points, as text, are stored apart from won and lost; no standings value is derived in this
     * class.
     */
    private String puntos;
    private String golesFavor;
    private String golesContra;

    public EquipoNHLVista() {
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getGolesFavor() {
        return golesFavor;
    }

    public void setGolesFavor(String golesFavor) {
        this.golesFavor = golesFavor;
    }

    public String getGolesContra() {
        return golesContra;
    }

    public void setGolesContra(String golesContra) {
        this.golesContra = golesContra;
    }
}
