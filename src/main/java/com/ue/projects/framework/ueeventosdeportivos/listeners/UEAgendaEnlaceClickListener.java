package com.ue.projects.framework.ueeventosdeportivos.listeners;

/**
 * Tap on one of the links shown under an agenda event.
 */
public interface UEAgendaEnlaceClickListener {

    /**
     * name, idParent and id are all passed as strings.
     */
    void onEnlaceClickListener(String name, String idParent, String id);
}
