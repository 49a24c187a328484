package com.ue.projects.framework.ueeventosdeportivos.listeners;

/**
 * Taps on an agenda match: the match itself, or its odds link.
 */
public interface UEAgendaEncuentroClickListener extends UEAgendaEnlaceClickListener {

    /**
     * One call carries the match names, its three urls and the event id, all as given by the
     * caller.
     */
    void onEventClickListener(String name, String competitionName, String localName, String visitorName,
                              String url, String urlCronica, String urlPrevia, int codigoDeporteUnificado,
                              String eventId);

    /**
     * Kept apart from onEventClickListener: a tap on the odds link passes only cuotasLink, not the
     * match urls.
     */
    void onCuotaClickListener(String competitionName, String localName, String visitorName, String cuotasLink);
}
