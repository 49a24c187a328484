/*
 * Holds a rider's position and time as strings and makes them Parcelable. writeToParcel writes
 * puesto, then tiempo. The Parcel constructor reads them back in that same order, so the two must
 * change together. equals compares both fields with TextUtils.equals, which treats two nulls as
 * equal.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EstadisticasCiclista implements Parcelable {

    public static final Creator<EstadisticasCiclista> CREATOR = new Creator<EstadisticasCiclista>() {
        @Override
        public EstadisticasCiclista createFromParcel(Parcel in) {
            return new EstadisticasCiclista(in);
        }

        @Override
        public EstadisticasCiclista[] newArray(int size) {
            return new EstadisticasCiclista[size];
        }
    };
    public static final String PUESTO    = "rank";
    public static final String TIEMPO    = "tiempo";
    protected      String puesto;
    /**
     * With the no-arg constructor, tiempo starts empty while puesto starts null.
     */
    protected      String tiempo         = "";

    public EstadisticasCiclista() {
    }

    /**
     * Fields are read in the order writeToParcel wrote them; a null written for either comes back
     * as null, not as the empty default.
     */
    protected EstadisticasCiclista(Parcel in) {
        puesto = in.readString();
        tiempo = in.readString();
    }

    public String getPuesto() {
        return puesto;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public String getTiempo() {
        return tiempo;
    }

    public void setTiempo(String tiempo) {
        this.tiempo = tiempo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(puesto);
        dest.writeString(tiempo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses, which are then compared on these
        // two fields only.
        if (!(o instanceof EstadisticasCiclista)) return false;
        EstadisticasCiclista that = (EstadisticasCiclista) o;
        return TextUtils.equals(puesto, that.getPuesto()) && TextUtils.equals(tiempo, that.getTiempo());
    }
}
