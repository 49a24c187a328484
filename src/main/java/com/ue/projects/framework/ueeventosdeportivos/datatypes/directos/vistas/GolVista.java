/*
 * Parcelable value for one goal in a match header, holding the scorer, the minute, the partial
 * score text and the team crest text, so lists of goals can pass between Android components. The
 * parcel constructor reads the four fields in exactly the order writeToParcel writes them, and
 * compareTo orders goals by minute alone.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal row of the match header: scorer, minute, the score it left and the team's crest. Rows
 * sort by minute.
 */
public class GolVista implements Parcelable, Comparable<GolVista> {

    private String jugadorNombre;
    private int minuto;
    private String resultadoParcial;
    private String escudoEquipo;

    /**
     * Creator that Parcelable requires; it rebuilds a goal through the parcel constructor and
     * makes typed arrays for the framework.
     */
    public static final Creator<GolVista> CREATOR = new Creator<GolVista>() {
        @Override
        public GolVista createFromParcel(Parcel in) {
            return new GolVista(in);
        }

        @Override
        public GolVista[] newArray(int size) {
            return new GolVista[size];
        }
    };

    public GolVista() {
    }

    /**
     * The read order must match writeToParcel (string, int, string, string); changing one side
     * without the other shifts every later field.
     */
    protected GolVista(Parcel in) {
        jugadorNombre = in.readString();
        minuto = in.readInt();
        resultadoParcial = in.readString();
        escudoEquipo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jugadorNombre);
        dest.writeInt(minuto);
        dest.writeString(resultadoParcial);
        dest.writeString(escudoEquipo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(GolVista other) {
        // Integer.compare avoids subtraction overflow. Two goals in the same minute compare as
        // equal, so a stable sort keeps their input order.
        return Integer.compare(minuto, other.minuto);
    }

    public String getJugadorNombre() {
        return jugadorNombre;
    }

    public void setJugadorNombre(String jugadorNombre) {
        this.jugadorNombre = jugadorNombre;
    }

    public int getMinuto() {
        return minuto;
    }

    public void setMinuto(int minuto) {
        this.minuto = minuto;
    }

    public String getResultadoParcial() {
        return resultadoParcial;
    }

    public void setResultadoParcial(String resultadoParcial) {
        this.resultadoParcial = resultadoParcial;
    }

    public String getEscudoEquipo() {
        return escudoEquipo;
    }

    public void setEscudoEquipo(String escudoEquipo) {
        this.escudoEquipo = escudoEquipo;
    }
}
