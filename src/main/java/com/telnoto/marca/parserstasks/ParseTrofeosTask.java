package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.parser.trofeos.TrofeosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.JugadorVista;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the trophies ranking (top scorers, goalkeepers...) of a competition off the main thread
 * and hands the players, as table rows, to the listener (null when the feed is empty).
 */
public class ParseTrofeosTask extends AsyncTask<String, Void, List<JugadorVista>> {

    private final String mIdCompetition;
    private final OnParseTrofeosListener mListener;

    public interface OnParseTrofeosListener {
        void onFinish(List<JugadorVista> jugadores);
    }

    public ParseTrofeosTask(String idCompetition, OnParseTrofeosListener listener) {
        mIdCompetition = idCompetition;
        mListener = listener;
    }

    @Override
    protected List<JugadorVista> doInBackground(String... params) {
        List<JugadorFutbol> jugadores = TrofeosParser.getInstance().parseTrofeosList(params[0], mIdCompetition);
        if (jugadores == null) {
            return null;
        }
        List<JugadorVista> vistas = new ArrayList<>();
        for (JugadorFutbol jugador : jugadores) {
            vistas.add(toVista(jugador));
        }
        return vistas;
    }

    /**
     * The parser keeps the trophy of each player in its id; statistics of -1 are unknown and
     * become null, which the rows leave blank.
     */
    private static JugadorVista toVista(JugadorFutbol jugador) {
        JugadorVista vista = new JugadorVista();
        vista.setTrophyName(jugador.getId());
        vista.setName(jugador.getNombre());
        vista.setTeam(jugador.getEquipo());
        vista.setImageUrl(jugador.getImageUrl());
        EstadisticasJugadorFutbol estadisticas = jugador.getEstadisticas();
        if (estadisticas != null) {
            vista.setMatches(value(estadisticas.getPartidos()));
            vista.setGoals(value(estadisticas.getGoles()));
            vista.setFoot(value(estadisticas.getGolesPie()));
            vista.setHead(value(estadisticas.getGolesCabeza()));
            vista.setPenalty(value(estadisticas.getGolesPenalti()));
            vista.setFoul(value(estadisticas.getGolesFalta()));
            vista.setValue(value(estadisticas.getValoracion()));
            vista.setCoef(estadisticas.getCoeficiente() < 0 ? null : String.valueOf(estadisticas.getCoeficiente()));
        }
        return vista;
    }

    private static String value(int number) {
        return number < 0 ? null : String.valueOf(number);
    }

    @Override
    protected void onPostExecute(List<JugadorVista> jugadores) {
        mListener.onFinish(jugadores);
    }
}
