/*
 * Abstract base for the sport-specific standings rows, holding the columns they all share.
 * Subclasses add their own figures. Because the class is abstract, only those subclasses are ever
 * created. Every figure is text, and the position colour has both int and hex-string forms.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * What every standings row shares: position, name, group, position colour (int, or a hex string for
 * light and dark themes) and the games played, won and lost, as text.
 */
public abstract class EquipoClasificacionVista {

    private String puesto;
    private String nombre;
    private String grupo;
    /**
     * color and colorEquipo are ints that stay 0 when unset. strColor and strColorDark hold hex
     * strings for the light and dark themes. Nothing here chooses between the int and string
     * forms.
     */
    private int color;
    private int colorEquipo;
    private String strColor;
    private String strColorDark;
    /**
     * Games played, won and lost are stored as text; nothing here checks that won plus lost stays
     * within played.
     */
    private String jugados;
    private String ganados;
    private String perdidos;

    public EquipoClasificacionVista() {
    }

    public String getPuesto() {
        return puesto;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorEquipo() {
        return colorEquipo;
    }

    public void setColorEquipo(int colorEquipo) {
        this.colorEquipo = colorEquipo;
    }

    public String getStrColor() {
        return strColor;
    }

    public void setStrColor(String strColor) {
        this.strColor = strColor;
    }

    public String getStrColorDark() {
        return strColorDark;
    }

    public void setStrColorDark(String strColorDark) {
        this.strColorDark = strColorDark;
    }

    public String getJugados() {
        return jugados;
    }

    public void setJugados(String jugados) {
        this.jugados = jugados;
    }

    public String getGanados() {
        return ganados;
    }

    public void setGanados(String ganados) {
        this.ganados = ganados;
    }

    public String getPerdidos() {
        return perdidos;
    }

    public void setPerdidos(String perdidos) {
        this.perdidos = perdidos;
    }
}
