/*
 * Plain holder of a match summary's two teams and its ordered key events. Both lists start empty
 * rather than null, so the getters return a usable list until a setter replaces it, including with
 * null.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.resumen;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;

import java.util.ArrayList;

/**
 * Summary of a football match: the two teams and its key events in order.
 */
public class Resumen {

    /**
     * The getters hand out these list objects themselves, so callers that add to them change this
     * summary.
     */
    private ArrayList<EquipoFutbol> teams = new ArrayList<>();
    private ArrayList<ResumenEvent> events = new ArrayList<>();

    public Resumen() {
    }

    public ArrayList<EquipoFutbol> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<EquipoFutbol> teams) {
        this.teams = teams;
    }

    public ArrayList<ResumenEvent> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<ResumenEvent> events) {
        this.events = events;
    }
}
