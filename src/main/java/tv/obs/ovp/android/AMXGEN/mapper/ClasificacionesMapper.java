package tv.obs.ovp.android.AMXGEN.mapper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.PosicionColor;

import java.util.ArrayList;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.CompeticionGrupos;
import tv.obs.ovp.android.AMXGEN.datatypes.competiciones.Grupo;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoBaloncesto;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.equipos.EquipoFutbol;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoBaloncestoVista;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.vistas.EquipoFutbolVista;

/**
 * Turns group standings into view rows with position colours.
 */
public class ClasificacionesMapper {

    /**
     * A null input gives an empty list. Entries that are not EquipoFutbol are skipped, and
     * numElementos is the group's size, used for relegation bands.
     */
    public static ArrayList<EquipoFutbolVista> gruposToEquipoFutbolVista(Context c, CompeticionGrupos listaGrupos) {

        ArrayList<EquipoFutbolVista> equipoFufolVistaList = new ArrayList<>();
        if (listaGrupos == null) {
            return equipoFufolVistaList;
        }
        ArrayList<Grupo> gruposList = listaGrupos.getGrupos();
        int numGrupos = gruposList.size();

        for (int i = 0; i < numGrupos; i++) {
            Grupo g = gruposList.get(i);
            int numElementos = gruposList.get(i).getClasificacion().size();

            for (int j = 0; j < numElementos; j++) {
                if (g.getClasificacion().get(j) instanceof EquipoFutbol) {
                    EquipoFutbol clasi = (EquipoFutbol) g.getClasificacion().get(j);
                    EquipoFutbolVista eq = new EquipoFutbolVista();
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
     * Explicit colours from the competition take precedence over band colours. A position with no
     * match, or with a colour string that fails to parse, falls back to gray_5.
     */
    public static int getColorPuesto(Context context, String puesto, CompeticionGrupos gruposCompeticion, int numElements) {

        String puestoPosColor = "";

        // The position colour list is matched by zero-based index, so puesto "1" is looked up as
        // "0". A non-numeric puesto stays "" and will only match an entry whose position is "".
        try {
            puestoPosColor = String.valueOf(Integer.valueOf(puesto) - 1);
        } catch (NumberFormatException ignored) {
        }

        int colorId = R.color.gray_5;
        // The leader, extra and relegation bands are used only when no explicit colour list
        // exists.
        if (gruposCompeticion.getPosicionColor() != null && !gruposCompeticion.getPosicionColor().isEmpty()) {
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
            colorId = getColorPuesto(puesto, numElements,
                    gruposCompeticion.getPosicionesLider(),
                    gruposCompeticion.getPosicionesExtra(),
                    gruposCompeticion.getPosicionesDescenso());
        }
        return ContextCompat.getColor(context, colorId);


    }

    /**
     * Same lookup as getColorPuesto, but it returns the lighter team-cell colour and falls back to
     * posicion_normal_eq.
     */
    public static int getColorEquipo(Context context, String puesto, CompeticionGrupos gruposCompeticion, int numElements) {

        String puestoPosColor = "";

        try {
            puestoPosColor = String.valueOf(Integer.valueOf(puesto) - 1);
        } catch (NumberFormatException ignored) {
        }

        int colorId = R.color.posicion_normal_eq;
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
            colorId = getColorEquipo(puesto, numElements,
                    gruposCompeticion.getPosicionesLider(),
                    gruposCompeticion.getPosicionesExtra(),
                    gruposCompeticion.getPosicionesDescenso());
        }
        return ContextCompat.getColor(context, colorId);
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

        if (position >= 1 && position <= numLider) {
            colorID = R.color.posicion_lider;
        } else if (position > numLider && position <= (numLider + numExtra)) {
            colorID = R.color.posicion_extra;
        } else if (position > (numElements - numDescenso) && position <= numElements) {
            colorID = R.color.posicion_descenso;
        } else {
            colorID = R.color.gray_5;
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

        if (position >= 1 && position <= numLider) {
            colorID = R.color.posicion_lider_eq;
        } else if (position > numLider && position <= (numLider + numExtra)) {
            colorID = R.color.posicion_extra_eq;
        } else if (position > (numElements - numDescenso) && position <= numElements) {
            colorID = R.color.posicion_descenso_eq;
        } else {
            colorID = R.color.posicion_normal_eq;
        }

        return colorID;
    }
}
