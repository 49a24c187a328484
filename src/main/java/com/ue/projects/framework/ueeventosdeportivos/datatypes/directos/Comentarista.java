/*
 * Mutable holder for one narrator's name, role and position, filled through setters after the
 * no-argument constructor and moved between components through a Parcel.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A writer of a live narration: name, role and the order in which they first appear.
 */
public class Comentarista implements Parcelable {

    private String name;
    private String rol;
    /**
     * Stays 0 until setPosition or the parcel sets it.
     */
    private int position;

    public static final Creator<Comentarista> CREATOR = new Creator<Comentarista>() {
        @Override
        public Comentarista createFromParcel(Parcel in) {
            return new Comentarista(in);
        }

        @Override
        public Comentarista[] newArray(int size) {
            return new Comentarista[size];
        }
    };

    /**
     * Used by callers that fill the object field by field; both strings start null and the
     * position 0.
     */
    public Comentarista() {
    }

    /**
     * Reads name, role and position in the order writeToParcel writes them; any new field has to
     * be added at the same place in both.
     */
    protected Comentarista(Parcel in) {
        name = in.readString();
        rol = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(rol);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
