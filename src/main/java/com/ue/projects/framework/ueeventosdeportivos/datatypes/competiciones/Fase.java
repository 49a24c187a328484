/*
 * Models a phase as an id and a name, both strings. It can be moved through an Android Parcel as
 * two strings in a fixed order. Equality is decided by both strings together.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Fase implements Parcelable {

    public static final String ID = "id";
    public static final String NOMBRE = "nombre";

    protected String id;
    protected String nombre;

    public static final Creator<Fase> CREATOR = new Creator<Fase>() {
        @Override
        public Fase createFromParcel(Parcel in) {
            return new Fase(in);
        }

        @Override
        public Fase[] newArray(int size) {
            return new Fase[size];
        }
    };

    public Fase(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    /**
     * Reads id before name, matching the write order in writeToParcel; swapping either side swaps
     * the two values.
     */
    protected Fase(Parcel parcel){
        this.id = parcel.readString();
        this.nombre = parcel.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nombre);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean iguales = true;

        if(this == obj) return true;
        if (!(obj instanceof Fase)) return false;

        if(!( TextUtils.equals(this.id, ((Fase)obj).getId()) && TextUtils.equals(this.nombre, ((Fase)obj).getNombre()))){
            return false;
        }

        return iguales;
    }
}
