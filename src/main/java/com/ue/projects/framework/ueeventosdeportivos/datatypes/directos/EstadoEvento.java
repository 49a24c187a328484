/*
 * Carries an event status, an id and a name, across Android parcels as two strings in a fixed
 * order, and compares statuses by value. Because equals and hashCode agree, equal statuses land in
 * the same bucket of a hash-based collection.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Event status identified by id and name. equals and hashCode use the same two fields.
 */
public class EstadoEvento implements Parcelable {

    public static final String ID = "id";
    public static final String NOMBRE = "nombre";

    protected String id;
    protected String nombre;

    /**
     * Android rebuilds statuses through this; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<EstadoEvento> CREATOR = new Creator<EstadoEvento>() {
        @Override
        public EstadoEvento createFromParcel(Parcel in) {
            return new EstadoEvento(in);
        }

        @Override
        public EstadoEvento[] newArray(int size) {
            return new EstadoEvento[size];
        }
    };

    public EstadoEvento(String id, String nombre){
        this.id = id;
        this.nombre = nombre;
    }

    /**
     * Reads in the same order writeToParcel writes, id then name.
     */
    protected EstadoEvento(Parcel parcel){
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
        if (!(obj instanceof EstadoEvento)) return false;

        // A null field matches only another null, so new EstadoEvento(null, "x") differs from new
        // EstadoEvento("", "x").
        if(!( TextUtils.equals(this.id, ((EstadoEvento)obj).getId()) && TextUtils.equals(this.nombre, ((EstadoEvento)obj).getNombre()))){
            return false;
        }

        return iguales;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and the id hash is multiplied by 31 before the name hash is
        // added. For id "a" (hash 97) and a null name, the result is 31 * 97 + 0 = 3007.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (nombre != null ? nombre.hashCode() : 0);
        return result;
    }
}
