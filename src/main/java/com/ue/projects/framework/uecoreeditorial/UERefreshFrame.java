package com.ue.projects.framework.uecoreeditorial;

import android.os.Bundle;

/**
 * Pantalla (pestaña) que vuelve a cargar sus datos con los argumentos que le pasa su contenedor.
 * Un contenedor recarga sus pestañas con refreshDataChildren.
 */
public interface UERefreshFrame {

    void refreshData(Bundle bundle);

    /** Recarga sin argumentos */
    default void refreshData() {
        refreshData(null);
    }

    /** Recarga los datos de las pantallas que contiene */
    default void refreshDataChildren() {
        // A frame with no children refreshes itself, because both defaults end in
        // refreshData(null).
        refreshDataChildren(null);
    }

    default void refreshDataChildren(Bundle bundle) {
        refreshData(bundle);
    }
}
