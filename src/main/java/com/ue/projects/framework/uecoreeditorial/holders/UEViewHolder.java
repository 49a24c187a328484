package com.ue.projects.framework.uecoreeditorial.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base de las celdas de las listas y del detalle. Guarda el incremento de tamaño de letra elegido
 * por el usuario, que las celdas de texto suman a su tamaño inicial.
 */
public abstract class UEViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so one value applies to every holder in the process and affects holders bound after
     * it changes.
     */
    protected static int textSizeMod;

    public UEViewHolder(View itemView) {
        super(itemView);
    }

    /** Incremento de tamaño de letra (en sp) sobre el tamaño inicial de los textos */
    public static int getTextSizeMod() {
        return textSizeMod;
    }

    public static void setTextSizeMod(int mod) {
        textSizeMod = mod;
    }

    /** Indica si el usuario ha cambiado el tamaño de letra y los textos se deben redimensionar */
    public static boolean hasToResizeTextSize() {
        // With 0, no holder touches its text size, so the layouts keep their own sizes.
        return textSizeMod != 0;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Libera lo que la celda retiene al reciclarse (vídeos, webs, vistas añadidas) */
    public abstract void recycleHolder();

    /** Indica si la celda se debe crear y cargar antes de mostrarse */
    public abstract boolean hasToPreload();
}
