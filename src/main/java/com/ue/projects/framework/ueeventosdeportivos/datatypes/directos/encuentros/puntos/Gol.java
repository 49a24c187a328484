/*
 * Holds one goal as a Parcelable value, with fields written and read in the same fixed sequence:
 * id, scorer name, minute, half and partial score. minuto and parte are plain ints and stay 0
 * until set.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.puntos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal of a football match: scorer, minute, half and the score it left.
 */
public class Gol implements Parcelable {

    private String id;
    private String jugadorNombre;
    private int minuto;
    private int parte;
    private String resultadoParcial;

    /**
     * Rebuilds a Gol from a Parcel through the protected constructor; Parcel readers of this type
     * need it.
     */
    public static final Creator<Gol> CREATOR = new Creator<Gol>() {
        @Override
        public Gol createFromParcel(Parcel in) {
            return new Gol(in);
        }

        @Override
        public Gol[] newArray(int size) {
            return new Gol[size];
        }
    };

    public Gol(String id) {
        this.id = id;
    }

    /**
     * Must read in the same order writeToParcel writes. Moving one line on either side alone swaps
     * values, such as minute and half, or breaks the string reads that follow.
     */
    protected Gol(Parcel in) {
        id = in.readString();
        jugadorNombre = in.readString();
        minuto = in.readInt();
        parte = in.readInt();
        resultadoParcial = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(jugadorNombre);
        dest.writeInt(minuto);
        dest.writeInt(parte);
        dest.writeString(resultadoParcial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getParte() {
        return parte;
    }

    public void setParte(int parte) {
        this.parte = parte;
    }

    public String getResultadoParcial() {
        return resultadoParcial;
    }

    public void setResultadoParcial(String resultadoParcial) {
        this.resultadoParcial = resultadoParcial;
    }
}
