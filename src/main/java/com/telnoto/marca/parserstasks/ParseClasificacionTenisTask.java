/*
 * Runs the tennis ranking parser on a background thread. The resulting player list is then
 * delivered to the listener on the main thread in onPostExecute.
 */
package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.clasificacion.ClasificacionTenisListParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorTenis;

import java.util.ArrayList;

/**
 * Parses a tennis ranking (JSON) off the main thread and hands its players to the listener.
 */
public class ParseClasificacionTenisTask extends AsyncTask<String, Void, ArrayList<JugadorTenis>> {

    private final OnParseClasificacionTenisListener mListener;

    public interface OnParseClasificacionTenisListener {
        void onFinish(ArrayList<JugadorTenis> result);
    }

    public ParseClasificacionTenisTask(OnParseClasificacionTenisListener listener) {
        mListener = listener;
    }

    @Override
    protected ArrayList<JugadorTenis> doInBackground(String... params) {
        // Only params[0] is parsed, so execute must be given at least one string, and any further
        // strings are ignored.
        return ClasificacionTenisListParser.getInstance().parseCompetidorList(params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<JugadorTenis> result) {
        // Whatever the parser returns, including null, is passed on without a check.
        mListener.onFinish(result);
    }
}
