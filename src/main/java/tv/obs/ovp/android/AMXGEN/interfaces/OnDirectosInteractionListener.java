package tv.obs.ovp.android.AMXGEN.interfaces;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventoDeportivo;

/**
 * Sets and reads the currently selected live sports event.
 */
public interface OnDirectosInteractionListener {

    void onSetDirecto(EventoDeportivo eventoDeportivo);

    EventoDeportivo onGetDirecto();
}
