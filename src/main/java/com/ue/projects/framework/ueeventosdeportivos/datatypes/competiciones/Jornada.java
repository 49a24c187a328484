/*
 * Holds a round's id and name and carries them across Android parcels as two strings, written and
 * read in one fixed order. CREATOR hands each incoming parcel to the protected constructor, and
 * equals compares rounds by value rather than by instance.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A round (jornada) with id and display name. Equality uses both fields.
 */
public class Jornada implements Parcelable {

    public static final String ID = "id";

    protected String id;
    protected String name;

    /**
     * Android uses this to rebuild Jornada objects from a parcel; newArray only allocates the
     * array, leaving every slot null.
     */
    public static final Creator<Jornada> CREATOR = new Creator<Jornada>() {
        @Override
        public Jornada createFromParcel(Parcel in) {
            return new Jornada(in);
        }

        @Override
        public Jornada[] newArray(int size) {
            return new Jornada[size];
        }
    };

    public Jornada(String id, String name){
        this.id = id;
        this.name = name;
    }

    /**
     * Reads in the same order writeToParcel writes, id then name. Keep the two methods in step.
     */
    protected Jornada(Parcel parcel){
        this.id = parcel.readString();
        this.name = parcel.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean iguales = true;

        if(this == obj) return true;
        if (!(obj instanceof Jornada)) return false;

        // TextUtils.equals counts two nulls as a match, so new Jornada("5", null) equals another
        // new Jornada("5", null), while a null name never matches any non-null name.
        if(!( TextUtils.equals(this.id, ((Jornada) obj).getId()) && TextUtils.equals(this.name, ((Jornada)obj).getName()))){
            return false;
        }

        return iguales;
    }
}
