package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionFases;

/**
 * Parses a tournament's rounds feed (JSON) off the main thread and hands the competition with its
 * phases to the callback (null when the feed cannot be read).
 */
public class ParseCompeticionFaseTask extends AsyncTask<String, Void, CompeticionFases> {

    private final OnParseCompeticionFaseCallback mCallback;

    public interface OnParseCompeticionFaseCallback {
        void onParseCompetition(CompeticionFases competicionFases);
    }

    public ParseCompeticionFaseTask(OnParseCompeticionFaseCallback callback) {
        mCallback = callback;
    }

    @Override
    protected CompeticionFases doInBackground(String... params) {
        // Only the first execute argument is read, and always with the JSON parser.
        return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionFaseList(params[0]);
    }

    @Override
    protected void onPostExecute(CompeticionFases competicionFases) {
        // Runs on the main thread, with the parser's result as is, null included.
        mCallback.onParseCompetition(competicionFases);
    }
}
