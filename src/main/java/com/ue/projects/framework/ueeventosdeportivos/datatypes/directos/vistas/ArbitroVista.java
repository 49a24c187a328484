package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A header row of the narration (referee, writers) with its background colour resource.
 */
public class ArbitroVista {

    private String titulo;
    /**
     * Holds the colour resource id. It must be resolved through the resources before drawing.
     */
    private int colorBackground;

    public ArbitroVista(String titulo, int colorBackground) {
        this.titulo = titulo;
        this.colorBackground = colorBackground;
    }

    public String getTitulo() {
        return titulo;
    }

    public int getColorBackground() {
        return colorBackground;
    }
}
