/*
 * Basketball team that adds standings statistics and a roster to the base participant. An instance
 * is built either from an id and name, after which completaCompetidor fills the name and
 * statistics from a decoded map, or from a parcel through CREATOR. writeToParcel appends
 * statistics and then players after the base fields, and the Parcel constructor reads them back in
 * the same order, so the two must change together. The statistics object starts non-null and is
 * updated in place, while the player list stays null until it is set or unparcelled.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorBaloncesto;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos.EstadisticasBaloncesto;

/**
 * Basketball team with table statistics and a player list, both parcelled after the base fields.
 */
public class EquipoBaloncesto extends Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String NOMBRE = "name";

    /**********************
     * Variables
     **********************/
    protected EstadisticasBaloncesto estadisticas = new EstadisticasBaloncesto();
    /**
     * Null by default; writeTypedList writes a null list as a marker that createTypedArrayList
     * reads back as null, so an empty roster and a missing one survive parcelling as different
     * values.
     */
    protected ArrayList<JugadorBaloncesto> jugadores;


    /**********************
     * Constructor
     **********************/
    public EquipoBaloncesto(String id, String nombre) {
        super(id, nombre);
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected EquipoBaloncesto(Parcel in) {
        super(in);
        // The statistics are read before the players, matching writeToParcel.
        estadisticas = in.readParcelable(EstadisticasBaloncesto.class.getClassLoader());
        jugadores = in.createTypedArrayList(JugadorBaloncesto.CREATOR);
    }

    /**
     * The class needs its own CREATOR so that unparcelling builds an EquipoBaloncesto through the
     * constructor that also reads the statistics and players.
     */
    public static final Creator<EquipoBaloncesto> CREATOR = new Creator<EquipoBaloncesto>() {
        @Override
        public EquipoBaloncesto createFromParcel(Parcel in) {
            return new EquipoBaloncesto(in);
        }

        @Override
        public EquipoBaloncesto[] newArray(int size) {
            return new EquipoBaloncesto[size];
        }
    };


    /**********************
     * Getters y Setters
     **********************/
    public ArrayList<JugadorBaloncesto> getJugadores() {
        return jugadores;
    }

    public void setJugadores(ArrayList<JugadorBaloncesto> jugadores) {
        this.jugadores = jugadores;
    }

    public EstadisticasBaloncesto getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasBaloncesto estadisticas) {
        this.estadisticas = estadisticas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the class name, which is why the reading side passes a
        // class loader to readParcelable.
        dest.writeParcelable(estadisticas, flags);
        // No class name is written per element, so the reader relies on JugadorBaloncesto.CREATOR
        // to rebuild every entry.
        dest.writeTypedList(jugadores);
    }

    /**
     * Only the statistics and the player list are compared, not the base fields. If either is
     * null, the result is false even for an equal object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EquipoBaloncesto))
            return false;

        EstadisticasBaloncesto estadisticas1 = ((EquipoBaloncesto) o).getEstadisticas();
        ArrayList<JugadorBaloncesto> jugadores1 = ((EquipoBaloncesto) o).getJugadores();

        return estadisticas != null && estadisticas.equals(estadisticas1)
                && jugadores != null && jugadores.equals(jugadores1);
    }

    /**
     * Overrides the base method without calling super, so nationality is not read here. The
     * statistics object is updated in place, and values must be Strings.
     */
    @Override
    public EquipoBaloncesto completaCompetidor(HashMap<String, Object> datos) {
        if (datos.containsKey(NOMBRE))
            nombre = (String) datos.get(NOMBRE);

        // The stats keys are literal feed names, and each value is passed on as text without
        // parsing.
        if (datos.containsKey("rank"))
            estadisticas.setPuesto((String) datos.get("rank"));

        if (datos.containsKey("played"))
            estadisticas.setJugados((String) datos.get("played"));

        if (datos.containsKey("won"))
            estadisticas.setGanados((String) datos.get("won"));

        if (datos.containsKey("lost"))
            estadisticas.setPerdidos((String) datos.get("lost"));

        if (datos.containsKey("goals_scored"))
            estadisticas.setGolesMetidos((String) datos.get("goals_scored"));

        if (datos.containsKey("goals_conceded"))
            estadisticas.setGolesEncajados((String) datos.get("goals_conceded"));

        if (datos.containsKey("drawn"))
            estadisticas.setEmpates((String) datos.get("drawn"));

        if (datos.containsKey("last_ten"))
            estadisticas.setUltimos10((String) datos.get("last_ten"));

        // Points are the only parsed value: " 12 " is trimmed and stored as 12, while "12a" throws
        // NumberFormatException, which is caught and logged, leaving the previous points
        // unchanged; a null value throws NullPointerException, which is not caught.
        if (datos.containsKey("points")) {
            try {
                estadisticas.setPuntos(Integer.parseInt(((String) datos.get("points")).trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        // The covariant return type lets callers chain further EquipoBaloncesto calls without a
        // cast.
        return this;
    }

}
