/*
 * Converts a competition's group standings into per-sport table rows, each with a position-flag
 * colour and a lighter team-cell colour. Each public gruposTo method walks every group and then
 * every ranked competitor in order, copies that competitor's figures into a new view object, and
 * asks getColorPuesto and getColorEquipo for its two colours. The group's size is passed along so
 * that relegation bands count up from the bottom of that group. The colour lookups use the
 * competition's explicit position-colour list when it has entries, and otherwise use its leader,
 * extra and relegation band counts. The sports other than football and basketball read their
 * figures through one private helper, which accepts basketball figures as they are and converts
 * football figures to the same shape.
 */
package com.ue.projects.framework.ueeventosdeportivos.mapper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Grupo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.PosicionColor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos.EstadisticasBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos.EstadisticasFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNFLVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoNHLVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoRugbyVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTableTennisVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoTennisDavisVista;

import java.util.ArrayList;

/**
 * Turns group standings into view rows with position colours.
 */
public class ClasificacionesMapper {

    /**
     * Band colours of a standings table (position flag, and the lighter team-cell colour).
     */
    private static final int POSICION_LIDER = Color.parseColor("#1E9E4A");
    private static final int POSICION_EXTRA = Color.parseColor("#1F6FC5");
    private static final int POSICION_DESCENSO = Color.parseColor("#D0021B");
    private static final int POSICION_NORMAL = Color.parseColor("#F0F0F0");
    /**
     * Each team-cell colour has the same six colour digits as its flag colour above, with an alpha
     * byte of 0x50 in front, which is the same shape getColorEquipo builds from an explicit
     * colour.
     */
    private static final int POSICION_LIDER_EQ = Color.parseColor("#501E9E4A");
    private static final int POSICION_EXTRA_EQ = Color.parseColor("#501F6FC5");
    private static final int POSICION_DESCENSO_EQ = Color.parseColor("#50D0021B");
    /**
     * Middle positions get a transparent team cell, so their cell has no tint, while
     * POSICION_NORMAL stays an opaque flag colour.
     */
    private static final int POSICION_NORMAL_EQ = Color.TRANSPARENT;

    /**
     * A null input gives an empty list. Entries that are not EquipoFutbol are skipped, and
     * numElementos is the group's size, used for relegation bands.
     */
    public static ArrayList<EquipoFutbolVista> gruposToEquipoFutbolVista(Context c, CompeticionGrupos listaGrupos) {

        // Rows from all groups go into one flat list, in group order and then in ranking order;
        // setGrupo is what lets a view tell the groups apart.
        ArrayList<EquipoFutbolVista> equipoFufolVistaList = new ArrayList<>();
        if (listaGrupos == null) {
            return equipoFufolVistaList;
        }
        // An empty group list gives an empty result; getGrupos is not checked for null.
        ArrayList<Grupo> gruposList = listaGrupos.getGrupos();
        int numGrupos = gruposList.size();

        for (int i = 0; i < numGrupos; i++) {
            Grupo g = gruposList.get(i);
            // The count includes entries that are skipped below, so the relegation band is
            // measured against the full group size and not against the number of rows produced.
            int numElementos = gruposList.get(i).getClasificacion().size();

            for (int j = 0; j < numElementos; j++) {
                if (g.getClasificacion().get(j) instanceof EquipoFutbol) {
                    EquipoFutbol clasi = (EquipoFutbol) g.getClasificacion().get(j);
                    EquipoFutbolVista eq = new EquipoFutbolVista();
                    // The colours are looked up with the competition object, not the group, so
                    // every group shares one colour list and one set of band counts; only
                    // numElementos differs from group to group.
                    eq.setColor(getColorPuesto(c, clasi.getEstadisticasFutbol().getPuesto(), listaGrupos, numElementos));
                    eq.setColorEquipo(getColorEquipo(c, clasi.getEstadisticasFutbol().getPuesto(), listaGrupos, numElementos));
                    eq.setNombre(clasi.getNombre());
                    eq.setPuesto(clasi.getEstadisticasFutbol().getPuesto());
                    eq.setPuntos(clasi.getEstadisticasFutbol().getPuntos());
                    eq.setPromedio(clasi.getEstadisticasFutbol().getPromedio());
                    eq.setJugados(clasi.getEstadisticasFutbol().getJugados());
                    eq.setGanados(clasi.getEstadisticasFutbol().getGanados());
                    eq.setEmpates(clasi.getEstadisticasFutbol().getEmpates());
                    eq.setPerdidos(clasi.getEstadisticasFutbol().getPerdidos());
                    eq.setGolesMetidos(clasi.getEstadisticasFutbol().getGolesMetidos());
                    eq.setGolesEncajados(clasi.getEstadisticasFutbol().getGolesEncajados());
                    eq.setGrupo(g.getName());
                    equipoFufolVistaList.add(eq);
                }
            }
        }
        return equipoFufolVistaList;
    }

    /**
     * Unlike the method above, every entry is cast without a check, so a non-football entry throws
     * ClassCastException.
     */
    public static ArrayList<EquipoFutbolVista> gruposToEquipoFutbolPorcentaje(Context c, CompeticionGrupos listaGrupos) {

        // Only the colours, name, position, average and group are filled here; points and match
        // figures keep the view object's defaults.
        ArrayList<EquipoFutbolVista> equipoFutbolVistaList = new ArrayList<>();
        if (listaGrupos == null) {
            return equipoFutbolVistaList;
        }
        ArrayList<Grupo> gruposList = listaGrupos.getGrupos();
        int numGrupos = gruposList.size();
        for (int i = 0; i < numGrupos; i++) {
            Grupo g = gruposList.get(i);
            int numElementos = gruposList.get(i).getClasificacion().size();
            for (int j = 0; j < numElementos; j++) {
                // This cast runs before any figure is read, so one bad entry stops the whole
                // mapping with no partial list returned.
                EquipoFutbol clasi = (EquipoFutbol) g.getClasificacion().get(j);
                EquipoFutbolVista eq = new EquipoFutbolVista();
                eq.setColor(getColorPuesto(c, clasi.getEstadisticasFutbol().getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, clasi.getEstadisticasFutbol().getPuesto(), listaGrupos, numElementos));
                eq.setNombre(clasi.getNombre());
                eq.setPuesto(clasi.getEstadisticasFutbol().getPuesto());
                eq.setPromedio(clasi.getEstadisticasFutbol().getPromedio());
                eq.setGrupo(g.getName());
                equipoFutbolVistaList.add(eq);
            }
        }
        return equipoFutbolVistaList;
    }

    /**
     * Only EquipoBaloncesto entries are mapped and others are skipped. A null input gives an empty
     * list.
     */
    public static ArrayList<EquipoBaloncestoVista> gruposToEquipoBaloncestoVista(Context c, CompeticionGrupos listaGrupos) {

        ArrayList<EquipoBaloncestoVista> equipoBaloncestoVistaList = new ArrayList<>();
        if (listaGrupos == null) {
            return equipoBaloncestoVistaList;
        }
        ArrayList<Grupo> gruposList = listaGrupos.getGrupos();
        int numGrupos = gruposList.size();

        for (int i = 0; i < numGrupos; i++) {
            Grupo g = gruposList.get(i);
            int numElementos = gruposList.get(i).getClasificacion().size();
            for (int j = 0; j < numElementos; j++) {
                // Basketball figures come from getEstadisticas rather than getEstadisticasFutbol,
                // and draws and points are not copied.
                if(g.getClasificacion().get(j) instanceof EquipoBaloncesto) {
                    EquipoBaloncesto clasi = (EquipoBaloncesto) g.getClasificacion().get(j);
                    EquipoBaloncestoVista eq = new EquipoBaloncestoVista();
                    eq.setColor(getColorPuesto(c, clasi.getEstadisticas().getPuesto(), listaGrupos, numElementos));
                    eq.setColorEquipo(getColorEquipo(c, clasi.getEstadisticas().getPuesto(), listaGrupos, numElementos));
                    eq.setNombre(clasi.getNombre());
                    eq.setPuesto(clasi.getEstadisticas().getPuesto());
                    eq.setJugados(clasi.getEstadisticas().getJugados());
                    eq.setGanados(clasi.getEstadisticas().getGanados());
                    eq.setPerdidos(clasi.getEstadisticas().getPerdidos());
                    eq.setGolesMetidos(clasi.getEstadisticas().getGolesMetidos());
                    eq.setGolesEncajados(clasi.getEstadisticas().getGolesEncajados());
                    eq.setGrupo(g.getName());
                    equipoBaloncestoVistaList.add(eq);
                }
            }
        }
        return equipoBaloncestoVistaList;
    }

    /**
     * Entries are read through estadisticas(), so both basketball and football competitors give
     * rows and every other competitor is skipped; scored and conceded become runs for and against.
     */
    public static ArrayList<EquipoBeisbolVista> gruposToEquipoBeisbolVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoBeisbolVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            // As in the football mapping, this size counts skipped competitors too, so the
            // relegation bands use the whole group.
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoBeisbolVista eq = new EquipoBeisbolVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setPerdidos(st.getPerdidos());
                eq.setCarrerasFavor(st.getGolesMetidos());
                eq.setCarrerasContra(st.getGolesEncajados());
                // A row converted from football figures never has its last-ten value set by
                // estadisticas(), so it shows whatever a new EstadisticasBaloncesto starts with.
                eq.setLast10(st.getUltimos10());
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    /**
     * Same walk as the baseball mapping, but scored and conceded become points for and against,
     * and no points total is set.
     */
    public static ArrayList<EquipoNFLVista> gruposToEquipoNFLVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoNFLVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoNFLVista eq = new EquipoNFLVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setPerdidos(st.getPerdidos());
                eq.setPuntosFavor(st.getGolesMetidos());
                eq.setPuntosContra(st.getGolesEncajados());
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    public static ArrayList<EquipoNHLVista> gruposToEquipoNHLVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoNHLVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoNHLVista eq = new EquipoNHLVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setPerdidos(st.getPerdidos());
                // For a football-derived row whose points text failed to parse, this shows the
                // value that a new EstadisticasBaloncesto starts with.
                eq.setPuntos(String.valueOf(st.getPuntos()));
                eq.setGolesFavor(st.getGolesMetidos());
                eq.setGolesContra(st.getGolesEncajados());
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    /**
     * Rugby is the only one of these mappings that copies draws; a basketball entry gives whatever
     * its own figures hold for draws.
     */
    public static ArrayList<EquipoRugbyVista> gruposToEquipoRugbyVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoRugbyVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoRugbyVista eq = new EquipoRugbyVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setEmpatados(st.getEmpates());
                eq.setPerdidos(st.getPerdidos());
                eq.setPuntosFavor(st.getGolesMetidos());
                eq.setPuntosContra(st.getGolesEncajados());
                eq.setPuntosTotales(String.valueOf(st.getPuntos()));
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    /**
     * Same walk as the other non-football mappings; scored and conceded become points for and
     * against.
     */
    public static ArrayList<EquipoTableTennisVista> gruposToEquipoTenisMesaVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoTableTennisVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoTableTennisVista eq = new EquipoTableTennisVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setPerdidos(st.getPerdidos());
                eq.setPuntosFavor(st.getGolesMetidos());
                eq.setPuntosContra(st.getGolesEncajados());
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    /**
     * Same walk again, but here scored and conceded become sets won and lost.
     */
    public static ArrayList<EquipoTennisDavisVista> gruposToEquipoTenisDavisVista(Context c, CompeticionGrupos listaGrupos) {
        ArrayList<EquipoTennisDavisVista> result = new ArrayList<>();
        if (listaGrupos == null) return result;
        for (Grupo g : listaGrupos.getGrupos()) {
            int numElementos = g.getClasificacion().size();
            for (Competidor equipo : g.getClasificacion()) {
                EstadisticasBaloncesto st = estadisticas(equipo);
                if (st == null) continue;
                EquipoTennisDavisVista eq = new EquipoTennisDavisVista();
                eq.setColor(getColorPuesto(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setColorEquipo(getColorEquipo(c, st.getPuesto(), listaGrupos, numElementos));
                eq.setNombre(equipo.getNombre());
                eq.setPuesto(st.getPuesto());
                eq.setJugados(st.getJugados());
                eq.setGanados(st.getGanados());
                eq.setPerdidos(st.getPerdidos());
                eq.setSetsGanados(st.getGolesMetidos());
                eq.setSetsPerdidos(st.getGolesEncajados());
                eq.setGrupo(g.getName());
                result.add(eq);
            }
        }
        return result;
    }

    /**
     * The standings figures of a team of any sport other than football, where scored and conceded
     * stand for points, runs or sets. A row read as football (it had points and draws) is taken
     * from its football figures; other competitors give null.
     */
    private static EstadisticasBaloncesto estadisticas(Competidor equipo) {
        // The basketball figures object itself is returned, not a copy, so a caller reads the
        // competitor's own data.
        if (equipo instanceof EquipoBaloncesto) {
            return ((EquipoBaloncesto) equipo).getEstadisticas();
        }
        if (equipo instanceof EquipoFutbol) {
            EstadisticasFutbol f = ((EquipoFutbol) equipo).getEstadisticasFutbol();
            // A fresh object is built on each call, so nothing a caller does to it reaches the
            // football figures.
            EstadisticasBaloncesto st = new EstadisticasBaloncesto();
            st.setPuesto(f.getPuesto());
            st.setJugados(f.getJugados());
            st.setGanados(f.getGanados());
            st.setEmpates(f.getEmpates());
            st.setPerdidos(f.getPerdidos());
            st.setGolesMetidos(f.getGolesMetidos());
            st.setGolesEncajados(f.getGolesEncajados());
            try {
                // Football points are held as text. Integer.parseInt throws NumberFormatException
                // for null or non-numeric text, which is logged here, and points are then left
                // unset while the other figures are kept.
                st.setPuntos(Integer.parseInt(f.getPuntos()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return st;
        }
        // Any other kind of competitor gives null, and every caller checks for null and skips that
        // entry.
        return null;
    }

    /**
     * Explicit colours from the competition take precedence over band colours. A position with no
     * match, or with a colour string that fails to parse, falls back to the normal colour.
     */
    public static int getColorPuesto(Context context, String puesto, CompeticionGrupos gruposCompeticion, int numElements) {

        String puestoPosColor = "";

        // The position colour list is matched by zero-based index, so puesto "1" is looked up as
        // "0". A non-numeric puesto stays "" and will only match an entry whose position is "".
        try {
            // For example, "3" becomes "2", "0" becomes "-1" and "03" also becomes "2".
            // Integer.valueOf(null) throws NumberFormatException as well, so a null position also
            // stays "".
            puestoPosColor = String.valueOf(Integer.valueOf(puesto) - 1);
        } catch (NumberFormatException ignored) {
        }

        int colorId = POSICION_NORMAL;
        // The leader, extra and relegation bands are used only when no explicit colour list
        // exists.
        if (gruposCompeticion.getPosicionColor() != null && !gruposCompeticion.getPosicionColor().isEmpty()) {
            // The first entry that matches and has a colour that parses wins. A match whose colour
            // fails to parse is logged and the loop goes on, so a later entry for the same
            // position can still supply the colour.
            for (PosicionColor pos : gruposCompeticion.getPosicionColor()) {
                if (TextUtils.equals(pos.getPosicion(), puestoPosColor)) {
                    try {
                        return Color.parseColor(pos.getColor());
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // This calls the private five-argument overload. The band counts come from the
            // competition, while numElements is the size of the caller's group.
            colorId = getColorPuesto(puesto, numElements,
                    gruposCompeticion.getPosicionesLider(),
                    gruposCompeticion.getPosicionesExtra(),
                    gruposCompeticion.getPosicionesDescenso());
        }
        // This is reached when the colour list has entries but none match, or none of the matches
        // parse, and it then still holds POSICION_NORMAL.
        return colorId;


    }

    /**
     * Same lookup as getColorPuesto, but it returns the lighter team-cell colour and falls back to
     * the normal team-cell colour.
     */
    public static int getColorEquipo(Context context, String puesto, CompeticionGrupos gruposCompeticion, int numElements) {

        String puestoPosColor = "";

        try {
            // The same zero-based conversion as in getColorPuesto, so both colours of a row
            // resolve against the same list entry.
            puestoPosColor = String.valueOf(Integer.valueOf(puesto) - 1);
        } catch (NumberFormatException ignored) {
        }

        int colorId = POSICION_NORMAL_EQ;
        if (gruposCompeticion.getPosicionColor() != null && !gruposCompeticion.getPosicionColor().isEmpty()) {
            for (PosicionColor pos : gruposCompeticion.getPosicionColor()) {
                if (TextUtils.equals(pos.getPosicion(), puestoPosColor)) {
                    try {
                        // Inserting "50" after "#" turns "#RRGGBB" into "#50RRGGBB", an alpha of
                        // 0x50. An 8-digit colour would become 10 digits and fail to parse.
                        return Color.parseColor(pos.getColor().replace("#", "#50"));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // This calls the public five-argument overload, which returns the team-cell colours.
            colorId = getColorEquipo(puesto, numElements,
                    gruposCompeticion.getPosicionesLider(),
                    gruposCompeticion.getPosicionesExtra(),
                    gruposCompeticion.getPosicionesDescenso());
        }
        // This holds POSICION_NORMAL_EQ when the list has entries but nothing usable matched.
        return colorId;
    }

    /**
     * Bands are checked in order: leader, then extra, then relegation. An overlap goes to the
     * earlier band. For example, with 20 teams and 1/4/3 bands, 1 is leader, 2-5 is extra and
     * 18-20 is relegation.
     */
    private static int getColorPuesto(String puesto, int numElements, int numLider, int numExtra, int numDescenso) {
        int colorID;
        int position = 0;

        // A missing or non-numeric position stays 0, which matches no band.
        if (!TextUtils.isEmpty(puesto) && TextUtils.isDigitsOnly(puesto)) {
            position = Integer.parseInt(puesto);
        }

        // The lower bound of 1 keeps an unparsed position (0) out of the leader band, and with
        // numLider of 0 the band is empty.
        if (position >= 1 && position <= numLider) {
            colorID = POSICION_LIDER;
        } else if (position > numLider && position <= (numLider + numExtra)) {
            colorID = POSICION_EXTRA;
        } else if (position > (numElements - numDescenso) && position <= numElements) {
            colorID = POSICION_DESCENSO;
        } else {
            colorID = POSICION_NORMAL;
        }

        return colorID;
    }

    /**
     * Same banding as the private getColorPuesto, but with the team-cell colour set.
     */
    public static int getColorEquipo(String puesto, int numElements, int numLider, int numExtra, int numDescenso) {
        int colorID;
        int position = 0;

        if (!TextUtils.isEmpty(puesto) && TextUtils.isDigitsOnly(puesto)) {
            position = Integer.parseInt(puesto);
        }

        // The same comparisons in the same order as the private overload, so a position always
        // gets a flag colour and a team-cell colour from the same band.
        if (position >= 1 && position <= numLider) {
            colorID = POSICION_LIDER_EQ;
        } else if (position > numLider && position <= (numLider + numExtra)) {
            colorID = POSICION_EXTRA_EQ;
        } else if (position > (numElements - numDescenso) && position <= numElements) {
            colorID = POSICION_DESCENSO_EQ;
        } else {
            colorID = POSICION_NORMAL_EQ;
        }

        return colorID;
    }
}
