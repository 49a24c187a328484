/*
 * A mutable holder of three strings, filled through its setters after the empty constructor. It is
 * copied across a Parcel in the order titulo, enlace, descripcion.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A supporting link of an article, with a short description.
 */
public class ApoyoItem implements Parcelable {

    private String titulo;
    private String enlace;
    private String descripcion;

    /**
     * All three fields stay null until a setter assigns them.
     */
    public ApoyoItem() {
    }

    /**
     * Must read in the same order writeToParcel writes. The three reads share one type, so a
     * swapped pair would not fail but would exchange the values.
     */
    protected ApoyoItem(Parcel in) {
        titulo = in.readString();
        enlace = in.readString();
        descripcion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titulo);
        dest.writeString(enlace);
        dest.writeString(descripcion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild ApoyoItem objects.
     */
    public static final Creator<ApoyoItem> CREATOR = new Creator<ApoyoItem>() {
        @Override
        public ApoyoItem createFromParcel(Parcel in) {
            return new ApoyoItem(in);
        }

        @Override
        public ApoyoItem[] newArray(int size) {
            return new ApoyoItem[size];
        }
    };

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getEnlace() {
        return enlace;
    }

    public void setEnlace(String enlace) {
        this.enlace = enlace;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

}
