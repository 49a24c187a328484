package com.ue.projects.framework.uecoreeditorial;

import android.os.Bundle;

/**
 * Pantalla (pestaña) que vuelve a cargar sus datos con los argumentos que le pasa su contenedor.
 */
public interface UERefreshFrame {

    void refreshData(Bundle bundle);
}
