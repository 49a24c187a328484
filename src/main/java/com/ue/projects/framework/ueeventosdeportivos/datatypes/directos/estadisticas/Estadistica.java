/*
 * Holds one statistic as a name string and a value string, either of which may be null.
 * writeToParcel and the Parcel constructor move both strings in the same order. CREATOR lets a
 * Parcel rebuild single instances and typed lists of them, such as the list EstadisticasFutbol
 * parcels. equals compares the two strings by value.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Estadistica implements Parcelable {
    public static final String ESTADISTICA = "estadistica";
    public static final String NOMBRE = "nombre";
    public static final String VALOR = "valor";

    protected String nombre;
    protected String valor;

    /**
     * Both arguments are stored as given, null included; equals and writeToParcel both accept null
     * strings.
     */
    public Estadistica(String nombre, String valor) {
        this.nombre = nombre;
        this.valor = valor;
    }

    /**
     * Reads nombre then valor, matching the write order in writeToParcel.
     */
    protected Estadistica(Parcel in) {
        nombre = in.readString();
        valor = in.readString();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Parcel.createTypedArrayList calls this CREATOR once per element when it rebuilds a list of
     * statistics.
     */
    public static final Creator<Estadistica> CREATOR = new Creator<Estadistica>() {
        @Override
        public Estadistica createFromParcel(Parcel in) {
            return new Estadistica(in);
        }

        @Override
        public Estadistica[] newArray(int size) {
            return new Estadistica[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker, so readString in the Parcel constructor
        // returns null for it.
        dest.writeString(nombre);
        dest.writeString(valor);
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on both nombre and valor, so list comparisons such as the one in
        // EstadisticasFutbol detect updated values.
        return this == o || (o instanceof Estadistica && TextUtils.equals(nombre, ((Estadistica) o).getNombre())
                && TextUtils.equals(valor, ((Estadistica) o).getValor()));
    }
}
