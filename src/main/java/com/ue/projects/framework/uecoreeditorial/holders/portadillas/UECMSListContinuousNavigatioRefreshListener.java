package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

/**
 * Recibe la petición de cargar la siguiente página cuando se muestra el final de una lista.
 */
public interface UECMSListContinuousNavigatioRefreshListener {

    /**
     * It may be called several times for the same page, once per bind of the loading row.
     */
    void onContinuousNavigationRefresh();
}
