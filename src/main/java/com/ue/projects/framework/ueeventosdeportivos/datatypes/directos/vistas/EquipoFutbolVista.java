/*
 * Adds the football columns to the shared standings row: points, draws, goals scored and conceded,
 * and an average. Every figure is text, as supplied, with no arithmetic in the class.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A row of the football standings: position colour (int, or a hex string for light and dark themes) and figures as text.
 */
public class EquipoFutbolVista extends EquipoClasificacionVista {

    private String puntos;
    private String empates;
    private String golesMetidos;
    private String golesEncajados;
    /**
     * The average is stored as given; it is not computed from the goal fields here.
     */
    private String promedio;

    public EquipoFutbolVista() {
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getEmpates() {
        return empates;
    }

    public void setEmpates(String empates) {
        this.empates = empates;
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

    public String getPromedio() {
        return promedio;
    }

    public void setPromedio(String promedio) {
        this.promedio = promedio;
    }
}
