package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the basketball standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoBaloncestoVista extends EquipoClasificacionVista {

    /**
     * The figures for and against are kept as text and shown as given. Nothing here checks that
     * they are numbers.
     */
    private String golesMetidos;
    private String golesEncajados;

    public EquipoBaloncestoVista() {
    }

    public String getGolesMetidos() {
        return golesMetidos;
    }

    public void setGolesMetidos(String golesMetidos) {
        this.golesMetidos = golesMetidos;
    }

    public String getGolesEncajados() {
        return golesEncajados;
    }

    public void setGolesEncajados(String golesEncajados) {
        this.golesEncajados = golesEncajados;
    }
}
