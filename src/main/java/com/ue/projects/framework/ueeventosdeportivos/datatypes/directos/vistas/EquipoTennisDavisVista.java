package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the Davis Cup standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoTennisDavisVista extends EquipoClasificacionVista {

    /**
     * Set totals, kept beside the won and lost counts of the parent row, as text.
     */
    private String setsGanados;
    private String setsPerdidos;

    public EquipoTennisDavisVista() {
    }

    public String getSetsGanados() {
        return setsGanados;
    }

    public void setSetsGanados(String setsGanados) {
        this.setsGanados = setsGanados;
    }

    public String getSetsPerdidos() {
        return setsPerdidos;
    }

    public void setSetsPerdidos(String setsPerdidos) {
        this.setsPerdidos = setsPerdidos;
    }
}
