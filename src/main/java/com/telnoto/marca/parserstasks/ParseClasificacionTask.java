package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;

/**
 * Parses a motor championship's list of grand prix (JSON) off the main thread; the listener gets
 * the competition, whose current URL leads to the latest race.
 */
public class ParseClasificacionTask extends AsyncTask<String, Void, CompeticionEventos> {

    private final OnParseClasificacionListener mListener;

    public interface OnParseClasificacionListener {
        void onFinish(CompeticionEventos result);
    }

    public ParseClasificacionTask(OnParseClasificacionListener listener) {
        mListener = listener;
    }

    @Override
    protected CompeticionEventos doInBackground(String... params) {
        // Only the first execute argument is read, and always with the JSON parser.
        return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseGranPremioList(params[0]);
    }

    @Override
    protected void onPostExecute(CompeticionEventos result) {
        // Runs on the main thread, with the parser's result as is, null included.
        mListener.onFinish(result);
    }
}
