package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ResultadosMapper;

import java.util.ArrayList;

/**
 * Parses the scoreboards index (sports and their competitions, JSON) off the main thread and hands
 * the competitions, each under its sport, to the listener (null when the feed cannot be read).
 */
public class ParseFasesTask extends AsyncTask<String, Void, ArrayList<CompeticionVista>> {

    private final OnParseFasesListener mListener;

    public interface OnParseFasesListener {
        void onFinish(ArrayList<CompeticionVista> result);
    }

    public ParseFasesTask(OnParseFasesListener listener) {
        mListener = listener;
    }

    @Override
    protected ArrayList<CompeticionVista> doInBackground(String... params) {
        // Only the first execute parameter is read, as the raw feed, so execute needs at least one
        // string. A null list from the parser is passed on as null, never mapped to an empty list.
        ArrayList<Deporte> deportes = ResultadosParser.getInstance(ResultadosParser.TypeService.JSON).parseCompeticionList(params[0]);
        return deportes == null ? null : ResultadosMapper.deporteToCompeticiones(deportes);
    }

    @Override
    protected void onPostExecute(ArrayList<CompeticionVista> result) {
        // Runs on the main thread. The listener is called with null results too. A cancelled task
        // never gets here.
        mListener.onFinish(result);
    }
}
