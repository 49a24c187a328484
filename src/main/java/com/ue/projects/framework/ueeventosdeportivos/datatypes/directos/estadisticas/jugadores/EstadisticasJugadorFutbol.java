/*
 * Stores one football player's figures: a match count, a goal total, goals split four ways by how
 * they were scored, a float coeficiente and an int valoracion, and moves them through an Android
 * Parcel. writeToParcel writes the eight fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order, so the two must change together. equals
 * compares every field, so a copy read back from a parcel equals the instance that wrote it unless
 * coeficiente is NaN.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are primitives, so a new instance starts with zero counts and a 0.0 coeficiente and
 * never holds null.
 */
public class EstadisticasJugadorFutbol implements Parcelable {

    protected int partidos;
    protected int goles;
    /**
     * goles is stored on its own, and nothing here keeps it equal to the sum of golesPie,
     * golesCabeza, golesPenalti and golesFalta.
     */
    protected int golesPie;
    protected int golesCabeza;
    protected int golesPenalti;
    protected int golesFalta;
    protected float coeficiente;
    protected int valoracion;

    public EstadisticasJugadorFutbol() {
    }

    /**
     * Reads six ints and then a float, the same order writeToParcel uses. Any change here must be
     * mirrored there.
     */
    protected EstadisticasJugadorFutbol(Parcel in) {
        partidos = in.readInt();
        goles = in.readInt();
        golesPie = in.readInt();
        golesCabeza = in.readInt();
        golesPenalti = in.readInt();
        golesFalta = in.readInt();
        coeficiente = in.readFloat();
        // valoracion is read last, after the float, matching the final writeInt in writeToParcel.
        valoracion = in.readInt();
    }

    public int getPartidos() {
        return partidos;
    }

    public void setPartidos(int partidos) {
        this.partidos = partidos;
    }

    public int getGoles() {
        return goles;
    }

    public void setGoles(int goles) {
        this.goles = goles;
    }

    public int getGolesPie() {
        return golesPie;
    }

    public void setGolesPie(int golesPie) {
        this.golesPie = golesPie;
    }

    public int getGolesCabeza() {
        return golesCabeza;
    }

    public void setGolesCabeza(int golesCabeza) {
        this.golesCabeza = golesCabeza;
    }

    public int getGolesPenalti() {
        return golesPenalti;
    }

    public void setGolesPenalti(int golesPenalti) {
        this.golesPenalti = golesPenalti;
    }

    public int getGolesFalta() {
        return golesFalta;
    }

    public void setGolesFalta(int golesFalta) {
        this.golesFalta = golesFalta;
    }

    public float getCoeficiente() {
        return coeficiente;
    }

    public void setCoeficiente(float coeficiente) {
        this.coeficiente = coeficiente;
    }

    public int getValoracion() {
        return valoracion;
    }

    public void setValoracion(int valoracion) {
        this.valoracion = valoracion;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used, so the byte layout is the same whatever the caller passes.
        dest.writeInt(partidos);
        dest.writeInt(goles);
        dest.writeInt(golesPie);
        dest.writeInt(golesCabeza);
        dest.writeInt(golesPenalti);
        dest.writeInt(golesFalta);
        dest.writeFloat(coeficiente);
        dest.writeInt(valoracion);
    }

    /**
     * Android looks up this static field to rebuild instances, and createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<EstadisticasJugadorFutbol> CREATOR = new Creator<EstadisticasJugadorFutbol>() {
        @Override
        public EstadisticasJugadorFutbol createFromParcel(Parcel in) {
            return new EstadisticasJugadorFutbol(in);
        }

        @Override
        public EstadisticasJugadorFutbol[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new EstadisticasJugadorFutbol[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // A reference to the same object is equal at once, without comparing fields. A null
        // argument fails the instanceof test and gives false.
        boolean res = (this == obj);
        if (!res) {
            // instanceof also admits subclasses, and the other object's values are read through
            // its getters, so an overridden getter can change the result.
            if (obj instanceof EstadisticasJugadorFutbol) {
                // coeficiente is compared with float ==. NaN is never equal to itself, and 0.0f
                // equals -0.0f.
                res = partidos == ((EstadisticasJugadorFutbol) obj).getPartidos() &&
                        goles == ((EstadisticasJugadorFutbol) obj).getGoles() &&
                        golesPie == ((EstadisticasJugadorFutbol) obj).getGolesPie() &&
                        golesCabeza == ((EstadisticasJugadorFutbol) obj).getGolesCabeza() &&
                        golesPenalti == ((EstadisticasJugadorFutbol) obj).getGolesPenalti() &&
                        golesFalta == ((EstadisticasJugadorFutbol) obj).getGolesFalta() &&
                        coeficiente == ((EstadisticasJugadorFutbol) obj).getCoeficiente() &&
                        valoracion == ((EstadisticasJugadorFutbol) obj).getValoracion();
            }
        }
        return res;
    }
}
