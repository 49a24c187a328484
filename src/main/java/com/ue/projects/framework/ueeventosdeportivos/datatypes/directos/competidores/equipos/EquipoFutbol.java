/*
 * Extends the base competitor with a football team's statistics object and player list.
 * completaCompetidor copies standings values from a parsed map into the statistics, and equals
 * compares the statistics and the players. The parcel carries the base fields, then the
 * statistics, then the players, in that order in both directions. Inside this class NOMBRE means
 * "name", which hides the base key.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.JugadorFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos.EstadisticasFutbol;

public class EquipoFutbol extends Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String NOMBRE = "name";
    public static final String EQUIPO = "equipo";

    /**********************
     * Variables
     **********************/
    protected EstadisticasFutbol estadisticas = new EstadisticasFutbol();
    /**
     * The public constructor leaves this null, and nothing in this class creates it.
     */
    protected ArrayList<JugadorFutbol> jugadores;


    /**********************
     * Constructor
     **********************/
    public EquipoFutbol(String id, String nombre) {
        super(id, nombre);
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected EquipoFutbol(Parcel in) {
        super(in);
        // Reads the statistics back using EstadisticasFutbol's class loader. A null written by
        // writeToParcel comes back as null and replaces the default instance.
        estadisticas = in.readParcelable(EstadisticasFutbol.class.getClassLoader());
        // Rebuilds each player with JugadorFutbol.CREATOR; a list written as null is restored as
        // null.
        jugadores = in.createTypedArrayList(JugadorFutbol.CREATOR);
    }

    public static final Creator<EquipoFutbol> CREATOR = new Creator<EquipoFutbol>() {
        @Override
        public EquipoFutbol createFromParcel(Parcel in) {
            return new EquipoFutbol(in);
        }

        @Override
        public EquipoFutbol[] newArray(int size) {
            return new EquipoFutbol[size];
        }
    };

    /**********************
     * Getters y Setters
     **********************/
    public ArrayList<JugadorFutbol> getJugadores() {
        return jugadores;
    }

    public void setJugadores(ArrayList<JugadorFutbol> jugadores) {
        this.jugadores = jugadores;
    }

    public EstadisticasFutbol getEstadisticasFutbol() {
        return estadisticas;
    }

    public void setEstadisticasFutbol(EstadisticasFutbol estadisticas) {
        this.estadisticas = estadisticas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(estadisticas, flags);
        dest.writeTypedList(jugadores);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EquipoFutbol))
            return false;

        EstadisticasFutbol estadisticas1 = ((EquipoFutbol) o).getEstadisticasFutbol();
        ArrayList<JugadorFutbol> jugadores1 = ((EquipoFutbol) o).getJugadores();

        // Equality requires non-null statistics and players on this side, so two teams whose lists
        // are both null are not equal. Base fields such as id and name are not compared.
        return estadisticas != null && estadisticas.equals(estadisticas1)
                && jugadores != null && jugadores.equals(jugadores1);
    }

    @Override
    public EquipoFutbol completaCompetidor(HashMap<String, Object> datos) {
        if (datos.containsKey(NOMBRE))
            nombre = (String) datos.get(NOMBRE);

        if (datos.containsKey("rank"))
            estadisticas.setPuesto((String) datos.get("rank"));

        if (datos.containsKey("points"))
            estadisticas.setPuntos((String) datos.get("points"));

        if (datos.containsKey("played"))
            estadisticas.setJugados((String) datos.get("played"));

        if (datos.containsKey("won"))
            estadisticas.setGanados((String) datos.get("won"));

        if (datos.containsKey("drawn"))
            estadisticas.setEmpates((String) datos.get("drawn"));

        if (datos.containsKey("lost"))
            estadisticas.setPerdidos((String) datos.get("lost"));

        if (datos.containsKey("goals_scored"))
            estadisticas.setGolesMetidos((String) datos.get("goals_scored"));

        if (datos.containsKey("goals_conceded"))
            estadisticas.setGolesEncajados((String) datos.get("goals_conceded"));

        if (datos.containsKey("average"))
            estadisticas.setPromedio((String) datos.get("average"));

        return this;
    }

}
