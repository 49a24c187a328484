package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorFutbol;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows of the trophies tables (top scorer, best goalkeeper...): all trophies in one list, each
 * player tagged with the trophy the parser gave as their id.
 */
public class TrofeosVista {

    /**
     * Never null: it starts empty and setJugadoresList replaces it with a new list.
     */
    private List<JugadorVista> players = new ArrayList<>();

    public TrofeosVista() {
    }

    public List<JugadorVista> getPlayers() {
        return players;
    }

    /**
     * One row per parsed player; figures the feed lacks (-1) stay null so their cells are hidden.
     */
    public void setJugadoresList(List<JugadorFutbol> jugadores) {
        // A new list rather than clear(), so a list handed out earlier by getPlayers keeps its old
        // rows.
        players = new ArrayList<>();
        // An empty input leaves no rows.
        for (JugadorFutbol jugador : jugadores) {
            JugadorVista vista = new JugadorVista();
            vista.setTrophyName(jugador.getId());
            vista.setName(jugador.getNombre());
            vista.setTeam(jugador.getEquipo());
            vista.setImageUrl(jugador.getImageUrl());
            EstadisticasJugadorFutbol stats = jugador.getEstadisticas();
            // Without statistics only trophy, name, team and picture are filled, and every figure
            // stays null.
            if (stats != null) {
                vista.setMatches(figure(stats.getPartidos()));
                vista.setGoals(figure(stats.getGoles()));
                vista.setValue(figure(stats.getValoracion()));
                vista.setFoot(figure(stats.getGolesPie()));
                vista.setHead(figure(stats.getGolesCabeza()));
                vista.setPenalty(figure(stats.getGolesPenalti()));
                vista.setFoul(figure(stats.getGolesFalta()));
                // A negative coefficient hides its cell, the same rule figure() applies to counts.
                vista.setCoef(stats.getCoeficiente() < 0 ? null : String.valueOf(stats.getCoeficiente()));
            }
            players.add(vista);
        }
    }

    /**
     * Number of different trophies among the players.
     */
    public int getNumTrofeos() {
        // Players without a trophy name count together as one trophy, since a HashSet keeps a
        // single null.
        Set<String> trofeos = new HashSet<>();
        for (JugadorVista jugador : players) {
            trofeos.add(jugador.getTrophyName());
        }
        return trofeos.size();
    }

    /**
     * Example: -1 gives null, 0 gives "0", 12 gives "12".
     */
    private static String figure(int value) {
        return value < 0 ? null : String.valueOf(value);
    }
}
