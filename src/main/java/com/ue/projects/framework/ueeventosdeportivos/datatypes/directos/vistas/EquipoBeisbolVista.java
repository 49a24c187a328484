package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the baseball standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoBeisbolVista extends EquipoClasificacionVista {

    /**
     * Runs for and against are kept as text and shown as given.
     */
    private String carrerasFavor;
    private String carrerasContra;
    /**
     * Text, shown as given. Nothing here checks its format or length.
     */
    private String last10;

    public EquipoBeisbolVista() {
    }

    public String getCarrerasFavor() {
        return carrerasFavor;
    }

    public void setCarrerasFavor(String carrerasFavor) {
        this.carrerasFavor = carrerasFavor;
    }

    public String getCarrerasContra() {
        return carrerasContra;
    }

    public void setCarrerasContra(String carrerasContra) {
        this.carrerasContra = carrerasContra;
    }

    public String getLast10() {
        return last10;
    }

    public void setLast10(String last10) {
        this.last10 = last10;
    }
}
