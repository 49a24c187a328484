/*
 * Holds a team's standings as nine strings plus a list of Estadistica name and value pairs, and
 * carries both through a Parcel. The list goes into the Parcel before the strings as a typed list,
 * and each element is rebuilt through Estadistica.CREATOR. Any change to Estadistica's parcel
 * layout therefore changes this one as well. equals checks the strings with TextUtils.equals and
 * then the list with ArrayList.equals, which calls Estadistica.equals position by position.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

/**
 * Holds fixed standings fields plus a free list of named statistics.
 */
public class EstadisticasFutbol implements Parcelable {
    /**
     * These keys hold the same strings as the constants of the same names in
     * EstadisticasBaloncesto.
     */
    public static final String EQUIPO_LOCAL = "equipoLocal";
    public static final String EQUIPO_VISITANTE = "equipoVisitante";

    public static final String PUESTO = "rank";
    /**
     * PUNTOS, PROMEDIO and EMPATES have no counterpart key in EstadisticasBaloncesto, and puntos
     * is a String here rather than an int.
     */
    public static final String PUNTOS = "points";
    public static final String PROMEDIO = "average";
    public static final String JUGADOS = "played";
    public static final String GANADOS = "won";
    public static final String PERDIDOS = "lost";
    public static final String EMPATES = "drawn";
    public static final String GOLES_METIDOS = "goals_scored";
    public static final String GOLES_ENCAJADOS = "goals_conceded";

    /**
     * Starts empty rather than null, but setEstadisticas can still store null.
     */
    protected ArrayList<Estadistica> estadisticas = new ArrayList<>();
    /**
     * All nine strings start as null; equals treats a pair of nulls as equal through
     * TextUtils.equals.
     */
    protected String puesto;
    protected String puntos;
    protected String promedio;
    protected String jugados;
    protected String ganados;
    protected String perdidos;
    protected String empates;
    protected String golesMetidos;
    protected String golesEncajados;

    public EstadisticasFutbol() {

    }

    /**
     * The read order must mirror writeToParcel: typed list first, then the nine strings in the
     * same sequence.
     */
    protected EstadisticasFutbol(Parcel in) {
        // createTypedArrayList may return null when a null list was written, so estadisticas can
        // be null after unparcelling.
        estadisticas = in.createTypedArrayList(Estadistica.CREATOR);
        puesto = in.readString();
        puntos = in.readString();
        promedio = in.readString();
        jugados = in.readString();
        ganados = in.readString();
        perdidos = in.readString();
        empates = in.readString();
        golesMetidos = in.readString();
        golesEncajados = in.readString();
    }

    /**
     * Android looks up this static field by name; createFromParcel runs the protected Parcel
     * constructor.
     */
    public static final Creator<EstadisticasFutbol> CREATOR = new Creator<EstadisticasFutbol>() {
        @Override
        public EstadisticasFutbol createFromParcel(Parcel in) {
            return new EstadisticasFutbol(in);
        }

        @Override
        public EstadisticasFutbol[] newArray(int size) {
            return new EstadisticasFutbol[size];
        }
    };

    /**
     * Returns the stored list itself, so adding to it changes what writeToParcel writes and what
     * equals compares.
     */
    public ArrayList<Estadistica> getEstadisticas() {
        return estadisticas;
    }

    /**
     * The reference is kept as given. A null list is parcelled as null and comes back null, and
     * equals then returns false against any other instance.
     */
    public void setEstadisticas(ArrayList<Estadistica> estadisticas) {
        this.estadisticas = estadisticas;
    }

    public String getPuesto() {
        return puesto;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    public String getJugados() {
        return jugados;
    }

    public void setJugados(String jugados) {
        this.jugados = jugados;
    }

    public String getGanados() {
        return ganados;
    }

    public void setGanados(String ganados) {
        this.ganados = ganados;
    }

    public String getPerdidos() {
        return perdidos;
    }

    public void setPerdidos(String perdidos) {
        this.perdidos = perdidos;
    }

    public String getEmpates() {
        return empates;
    }

    public void setEmpates(String empates) {
        this.empates = empates;
    }

    public String getGolesMetidos() {
        return golesMetidos;
    }

    public void setGolesMetidos(String golesMetidos) {
        this.golesMetidos = golesMetidos;
    }

    public String getGolesEncajados() {
        return golesEncajados;
    }

    public void setGolesEncajados(String golesEncajados) {
        this.golesEncajados = golesEncajados;
    }

    public String getPromedio() {
        return promedio;
    }

    public void setPromedio(String promedio) {
        this.promedio = promedio;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first, before the strings, to match the order in which the Parcel constructor
        // reads them back.
        dest.writeTypedList(estadisticas);
        // The nine strings go out in declaration order, which the Parcel constructor repeats after
        // reading the list.
        dest.writeString(puesto);
        dest.writeString(puntos);
        dest.writeString(promedio);
        dest.writeString(jugados);
        dest.writeString(ganados);
        dest.writeString(perdidos);
        dest.writeString(empates);
        dest.writeString(golesMetidos);
        dest.writeString(golesEncajados);
    }

    /**
     * Compares every standings string plus the statistics list; the list comparison uses
     * Estadistica.equals, which looks at nombre and valor.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EstadisticasFutbol)) return false;

        EstadisticasFutbol that = (EstadisticasFutbol) o;

        // When this list is null the result is false, even if the other list is null too. Order
        // matters: [nombre "tiros", valor "5"] against [nombre "tiros", valor "6"] differs on
        // valor, and lists [x, y] and [y, x] differ by position.
        return TextUtils.equals(puesto, that.getPuesto()) &&
                TextUtils.equals(puntos, that.getPuntos()) &&
                TextUtils.equals(promedio, that.getPromedio()) &&
                TextUtils.equals(jugados, that.getJugados()) &&
                TextUtils.equals(ganados, that.getGanados()) &&
                TextUtils.equals(perdidos, that.getPerdidos()) &&
                TextUtils.equals(empates, that.getEmpates()) &&
                TextUtils.equals(golesMetidos, that.getGolesMetidos()) &&
                TextUtils.equals(golesEncajados, that.getGolesEncajados()) &&
                (estadisticas != null && estadisticas.equals(that.getEstadisticas()));
    }

}
