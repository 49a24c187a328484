/*
 * Immutable pair of a standings position and its colour, both kept as strings and parcelled in
 * that order.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The colour ("#RRGGBB") that marks a position of a standings table; positions count from 0.
 */
public class PosicionColor implements Parcelable {

    /**
     * Final, so a value never changes after construction; the creator builds a new object from the
     * parcel rather than filling fields.
     */
    private final String posicion;
    private final String color;

    public static final Creator<PosicionColor> CREATOR = new Creator<PosicionColor>() {
        @Override
        public PosicionColor createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills posicion and
            // the second color, matching writeToParcel; swapping the two writes would swap the
            // values.
            return new PosicionColor(in.readString(), in.readString());
        }

        @Override
        public PosicionColor[] newArray(int size) {
            return new PosicionColor[size];
        }
    };

    public PosicionColor(String posicion, String color) {
        this.posicion = posicion;
        this.color = color;
    }

    public String getPosicion() {
        return posicion;
    }

    public String getColor() {
        return color;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(posicion);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
