/*
 * Adds a motorsport team's standings position and points, both kept as strings, to the base
 * competitor, and parcels them after the base fields. Inside this class NOMBRE means "name", which
 * hides the base key.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

/**
 * Motorsport team with its position and points in the standings, as the feed gives them (text).
 */
public class EquipoMotor extends Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String PUESTO = "rank";
    public static final String PUNTOS = "puntos";
    public static final String NOMBRE = "name";

    /**********************
     * Variables
     **********************/
    protected String puesto;
    protected String puntos;


    /**********************
     * Constructor
     **********************/
    public EquipoMotor(String id, String nombre) {
        super(id, nombre);
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected EquipoMotor(Parcel in) {
        // The base fields come first in the parcel, then puesto and puntos, matching
        // writeToParcel.
        super(in);
        this.puesto = in.readString();
        this.puntos = in.readString();
    }

    public static final Creator<EquipoMotor> CREATOR = new Creator<EquipoMotor>() {
        @Override
        public EquipoMotor createFromParcel(Parcel in) {
            return new EquipoMotor(in);
        }

        @Override
        public EquipoMotor[] newArray(int size) {
            return new EquipoMotor[size];
        }
    };


    /**********************
     * Getters y Setters
     **********************/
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.puesto);
        dest.writeString(this.puntos);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EquipoMotor))
            return false;

        // Only position and points are compared, with nulls matching each other, so two different
        // teams with the same rank and points are equal.
        return TextUtils.equals(puesto, ((EquipoMotor) o).getPuesto())
                && TextUtils.equals(puntos, ((EquipoMotor) o).getPuntos());
    }

}
