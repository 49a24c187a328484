package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The players of the trophies tables (several trophies in one list, each player tagged with one).
 */
public class TrofeosVista {

    private List<JugadorVista> players = new ArrayList<>();

    public TrofeosVista() {
    }

    public List<JugadorVista> getPlayers() {
        return players;
    }

    public void setJugadoresList(List<JugadorVista> players) {
        this.players = players;
    }

    /**
     * Number of different trophies among the players.
     */
    public int getNumTrofeos() {
        Set<String> trofeos = new HashSet<>();
        if (players != null) {
            for (JugadorVista jugador : players) {
                trofeos.add(jugador.getTrophyName());
            }
        }
        return trofeos.size();
    }
}
