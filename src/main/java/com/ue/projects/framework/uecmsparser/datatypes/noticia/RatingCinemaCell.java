/*
 * Adds five string details to the nombre, valoracion and genero kept by RatingCell. In a Parcel it
 * writes the parent's three values, then director, anio, duracion, nacionalidad and interpretes.
 * All fields are final and set once, by the public constructor or by the Parcel constructor.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;

/**
 * Film review score and film details.
 */
public class RatingCinemaCell extends RatingCell {

    private final String director;
    private final String anio;
    private final String duracion;
    private final String nacionalidad;
    private final String interpretes;

    public RatingCinemaCell(String nombre, float valoracion, String genero, String director, String anio, String duracion, String nacionalidad, String interpretes) {
        // The first three arguments go to RatingCell; the remaining five are kept here.
        super(nombre, valoracion, genero);
        this.director = director;
        this.anio = anio;
        this.duracion = duracion;
        this.nacionalidad = nacionalidad;
        this.interpretes = interpretes;
    }

    protected RatingCinemaCell(Parcel in) {
        // RatingCell reads nombre, valoracion and genero first. This call must therefore come
        // before the five reads below, or each value would land in the wrong field.
        super(in);
        director = in.readString();
        anio = in.readString();
        duracion = in.readString();
        nacionalidad = in.readString();
        interpretes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's three values first, matching the read order of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(director);
        dest.writeString(anio);
        dest.writeString(duracion);
        dest.writeString(nacionalidad);
        dest.writeString(interpretes);
    }

    public static final Creator<RatingCinemaCell> CREATOR = new Creator<RatingCinemaCell>() {
        @Override
        public RatingCinemaCell createFromParcel(Parcel in) {
            return new RatingCinemaCell(in);
        }

        @Override
        public RatingCinemaCell[] newArray(int size) {
            return new RatingCinemaCell[size];
        }
    };

    public String getDirector() {
        return director;
    }

    public String getAnio() {
        return anio;
    }

    public String getDuracion() {
        return duracion;
    }

    public String getNacionalidad() {
        return nacionalidad;
    }

    public String getInterpretes() {
        return interpretes;
    }
}
