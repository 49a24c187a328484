/*
 * Contract for setting and reading the current EventoDeportivo and supplying a cronica URL string.
 */
package com.telnoto.marca.interfaces;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;

public interface OnDirectosInteractionListener {

    void onSetDirecto(EventoDeportivo eventoDeportivo);

    EventoDeportivo onGetDirecto();

    String getCronicaUrl();
}
