package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.trofeos.TrofeosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;

import java.util.List;

/**
 * Parses the trophies ranking (top scorers, goalkeepers...) of a competition off the main thread
 * and hands the players to the listener (null when the feed is empty).
 */
public class ParseTrofeosTask extends AsyncTask<String, Void, List<JugadorFutbol>> {

    private final String mIdCompetition;
    private final OnParseTrofeosListener mListener;

    public interface OnParseTrofeosListener {
        void onFinish(List<JugadorFutbol> jugadores);
    }

    public ParseTrofeosTask(String idCompetition, OnParseTrofeosListener listener) {
        mIdCompetition = idCompetition;
        mListener = listener;
    }

    @Override
    protected List<JugadorFutbol> doInBackground(String... params) {
        // The feed comes from the first execute parameter and the competition id from the
        // constructor. The parser gets both together.
        return TrofeosParser.getInstance().parseTrofeosList(params[0], mIdCompetition);
    }

    @Override
    protected void onPostExecute(List<JugadorFutbol> jugadores) {
        // Runs on the main thread. A null list still reaches the listener. A cancelled task never
        // calls it.
        mListener.onFinish(jugadores);
    }
}
