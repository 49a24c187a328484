package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;

/**
 * Parses a competition's groups feed (JSON) off the main thread; the listener gets the groups,
 * whose standings URL is loaded next (null when the feed cannot be read).
 */
public class ParseCompeticionGruposTask extends AsyncTask<String, Void, CompeticionGrupos> {

    private final OnParseCompeticionGruposListener mListener;

    public interface OnParseCompeticionGruposListener {
        void onFinish(CompeticionGrupos result);
    }

    public ParseCompeticionGruposTask(OnParseCompeticionGruposListener listener) {
        mListener = listener;
    }

    @Override
    protected CompeticionGrupos doInBackground(String... params) {
        // Only the first execute argument is read, and always with the JSON parser.
        return ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionGrupos(params[0]);
    }

    @Override
    protected void onPostExecute(CompeticionGrupos result) {
        // Runs on the main thread, with the parser's result as is, null included.
        mListener.onFinish(result);
    }
}
