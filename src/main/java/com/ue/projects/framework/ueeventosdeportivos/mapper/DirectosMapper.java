/*
 * Static helpers that flatten nested sports data into lists of view objects. deporteToEventoItems
 * walks each Deporte, then its competitions, then their events, and makes one EventoDeportivoVista
 * per event that also carries the sport and competition names. golesToGolesItem copies each Gol
 * into a GolVista stamped with one team's image. Neither method keeps state, and each returns a
 * new list in input order.
 */
package com.ue.projects.framework.ueeventosdeportivos.mapper;

import android.text.TextUtils;

import java.util.ArrayList;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.puntos.Gol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EventoDeportivoVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.GolVista;

public class DirectosMapper {

    public static ArrayList<EventoDeportivoVista> deporteToEventoItems(ArrayList<Deporte> listaDeportes) {

        ArrayList<EventoDeportivoVista> listaEventosDeportivos = new ArrayList<>();

        // The three nested loops give one row per event. A sport with two competitions holding
        // three and four events yields seven rows, and an empty list at any level adds none.
        int numDeportes = listaDeportes.size();
        for (int i = 0; i < numDeportes; i++) {
            Deporte deporte = listaDeportes.get(i);
            int numCompeticiones = listaDeportes.get(i).getCompeticiones().size();
            for (int j = 0; j < numCompeticiones; j++) {
                // Each competition is cast to CompeticionEventos, so any other element type throws
                // ClassCastException here.
                CompeticionEventos competicion = (CompeticionEventos) deporte.getCompeticiones().get(j);
                int numEventos = competicion.getEventos().size();
                for (int k = 0; k < numEventos; k++) {
                    EventoDeportivo evento = competicion.getEventos().get(k);
                    EventoDeportivoVista eventoLst = new EventoDeportivoVista();
                    // The sport type is set only for an id made of digits, so "12" becomes 12,
                    // while an empty or non-numeric id leaves the default. A digit string too
                    // large for an int makes parseInt throw NumberFormatException.
                    if (!TextUtils.isEmpty(deporte.getId()) && TextUtils.isDigitsOnly(
                            deporte.getId())) {
                        eventoLst.setTipoDeporte(Integer.parseInt(deporte.getId()));
                    }
                    eventoLst.setDeporteNombre(deporte.getNombre());
                    // Every row of a competition records that competition's total event count.
                    eventoLst.setNumElements(numEventos);
                    eventoLst.setCompeticionNombre(competicion.getNombre());
                    eventoLst.setNombre(evento.getNombre());
                    eventoLst.setUrl(evento.getUrl());
                    eventoLst.setFecha(evento.getFecha());
                    eventoLst.setMarcador(evento.getMarcador());
                    eventoLst.setCodigoDeporteUnificado(evento.getCodigoDeporteUnificado());
                    listaEventosDeportivos.add(eventoLst);
                }
            }
        }
        return listaEventosDeportivos;
    }

    public static ArrayList<GolVista> golesToGolesItem(ArrayList<Gol> golesLst,
            EquipoFutbol futbol) {
        ArrayList<GolVista> listaGoles = new ArrayList<>();

        int numGoles = golesLst.size();
        for (int i = 0; i < numGoles; i++) {
            Gol gol = golesLst.get(i);
            GolVista gl = new GolVista();
            gl.setJugadorNombre(gol.getJugadorNombre());
            gl.setMinuto(gol.getMinuto());
            gl.setResultadoParcial(gol.getResultadoParcial());
            // All goals get the image of the single team passed in, whichever player scored.
            gl.setEscudoEquipo(futbol.getImageUrl());
            listaGoles.add(gl);
        }
        return listaGoles;
    }

}
