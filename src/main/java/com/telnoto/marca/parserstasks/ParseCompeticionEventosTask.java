package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;

/**
 * Parses a competition's rounds feed (JSON) off the main thread and hands the competition to the
 * listener (null when the feed cannot be read).
 */
public class ParseCompeticionEventosTask extends AsyncTask<String, Void, CompeticionEventos> {

    private final OnParseCompeticionEventosListener mListener;

    public interface OnParseCompeticionEventosListener {
        void onFinish(CompeticionEventos result);
    }

    public ParseCompeticionEventosTask(OnParseCompeticionEventosListener listener) {
        mListener = listener;
    }

    @Override
    protected CompeticionEventos doInBackground(String... params) {
        // Only the first execute argument is read, and always with the JSON parser.
        return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionEventos(params[0]);
    }

    @Override
    protected void onPostExecute(CompeticionEventos result) {
        // Runs on the main thread, with the parser's result as is, null included.
        mListener.onFinish(result);
    }
}
