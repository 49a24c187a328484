/*
 * Describes one group of a competition, its id, name and standings list, and parcels them in that
 * order. Id and name are fixed by the constructor or the parcel, while the standings list can be
 * filled or replaced later.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

import java.util.ArrayList;

/**
 * A group of a competition with its standings, one competitor per row in table order.
 */
public class Grupo implements Parcelable {

    protected String id;
    protected String name;
    /**
     * Starts empty, so a group built from its id and name already has a standings list; it is also
     * the list readList fills when reading from a parcel.
     */
    protected ArrayList<Competidor> clasificacion = new ArrayList<>();

    public static final Creator<Grupo> CREATOR = new Creator<Grupo>() {
        @Override
        public Grupo createFromParcel(Parcel in) {
            return new Grupo(in);
        }

        @Override
        public Grupo[] newArray(int size) {
            return new Grupo[size];
        }
    };

    public Grupo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Grupo(Parcel in) {
        id = in.readString();
        name = in.readString();
        in.readList(clasificacion, Competidor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeList(clasificacion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller that adds rows changes this group's standings.
     */
    public ArrayList<Competidor> getClasificacion() {
        return clasificacion;
    }

    public void setClasificacion(ArrayList<Competidor> clasificacion) {
        this.clasificacion = clasificacion;
    }
}
