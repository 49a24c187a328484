/*
 * Stores a tennis player's points as text together with a list of Estadistica entries, and moves
 * both through an Android Parcel. writeToParcel writes the points first and the list second, and
 * the Parcel constructor reads them back in that order. Equality looks only at the points.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.Estadistica;

import java.util.ArrayList;

/**
 * Holds a tennis player's points as a string under the key "puntos" (not numeric, so non-numeric
 * scores can be stored) and their match statistics.
 */
public class EstadisticasJugadorTenis implements Parcelable {

    public static final String PUNTOS = "puntos";

    /**
     * Null until a setter or the Parcel constructor assigns it.
     */
    protected String puntos;
    /**
     * The default constructor leaves this list null, and the getter returns the stored list itself
     * rather than a copy.
     */
    protected ArrayList<Estadistica> estadisticas;

    public EstadisticasJugadorTenis() {
    }

    /**
     * Order matches writeToParcel: points string first, then the typed list decoded with
     * Estadistica.CREATOR.
     */
    protected EstadisticasJugadorTenis(Parcel in) {
        puntos = in.readString();
        estadisticas = in.createTypedArrayList(Estadistica.CREATOR);
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    /**
     * The match statistics of the player (aces, double faults, breaks...).
     */
    public ArrayList<Estadistica> getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(ArrayList<Estadistica> estadisticas) {
        this.estadisticas = estadisticas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(puntos);
        // The typed list is written element by element through each Estadistica's own
        // writeToParcel.
        dest.writeTypedList(estadisticas);
    }

    public static final Creator<EstadisticasJugadorTenis> CREATOR = new Creator<EstadisticasJugadorTenis>() {
        @Override
        public EstadisticasJugadorTenis createFromParcel(Parcel in) {
            return new EstadisticasJugadorTenis(in);
        }

        @Override
        public EstadisticasJugadorTenis[] newArray(int size) {
            return new EstadisticasJugadorTenis[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Two objects are equal when they are the same instance, or when both are this type with
        // matching points; TextUtils.equals treats two null points as equal. The statistics list
        // plays no part in the comparison.
        return (this == obj) ||
                (obj instanceof EstadisticasJugadorTenis &&
                        TextUtils.equals(puntos, ((EstadisticasJugadorTenis) obj).getPuntos()));
    }

}
