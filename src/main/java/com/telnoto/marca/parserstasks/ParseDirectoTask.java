package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.directos.detalle.DirectosDetalleParser;
import com.ue.projects.framework.uecmsparser.datatypes.Regla;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;

import java.util.HashMap;
import java.util.List;

/**
 * Parses a live event's detail feed off the main thread, with the XML parser for the old API and
 * the JSON one otherwise, and hands the event to the listener (null when it cannot be read).
 */
public class ParseDirectoTask extends AsyncTask<String, Void, EventoDeportivo> {

    private final boolean mOldXMLApi;
    private final HashMap<String, List<Regla>> mReglas;
    private final OnParseDirectoTaskListener mListener;

    public interface OnParseDirectoTaskListener {
        void onFinish(EventoDeportivo eventoDeportivo);
    }

    public ParseDirectoTask(boolean oldXMLApi, HashMap<String, List<Regla>> reglas, OnParseDirectoTaskListener listener) {
        mOldXMLApi = oldXMLApi;
        mReglas = reglas;
        mListener = listener;
    }

    @Override
    protected EventoDeportivo doInBackground(String... params) {
        // The parser type is fixed at construction. Both types take the same feed text and rules.
        Object evento = DirectosDetalleParser.getInstance(mOldXMLApi ? DirectosDetalleParser.TypeService.XML : DirectosDetalleParser.TypeService.JSON)
                .parseEventoItem(params[0], mReglas);
        // The parser returns a plain Object. Anything that is not an EventoDeportivo, null
        // included, becomes null, so the listener sees only that type or null.
        return evento instanceof EventoDeportivo ? (EventoDeportivo) evento : null;
    }

    @Override
    protected void onPostExecute(EventoDeportivo eventoDeportivo) {
        // Runs on the main thread, so the listener can update views directly.
        mListener.onFinish(eventoDeportivo);
    }
}
