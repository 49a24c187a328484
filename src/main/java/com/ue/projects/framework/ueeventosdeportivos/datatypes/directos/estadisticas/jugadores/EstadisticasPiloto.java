/*
 * Holds one driver's result entirely as strings, with constants naming the external keys those
 * values come under. writeToParcel writes all nine fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both must change
 * together. writeString and readString carry null, so fields the no-argument constructor leaves
 * unset come back null, not empty. equals uses TextUtils.equals on every field, which treats two
 * nulls as equal but a null and an empty string as different.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Holds one driver's result. PUESTO ("rank") and PUESTO_JSON ("puesto") are separate keys, and the
 * Q1 to Q3 constants name the qualifying times.
 */
public class EstadisticasPiloto implements Parcelable {

    public static final String PUESTO = "rank";
    public static final String TIEMPO = "tiempo";
    public static final String TIEMPO_Q1 = "tiempo-q1";
    public static final String TIEMPO_Q2 = "tiempo-q2";
    public static final String TIEMPO_Q3 = "tiempo-q3";

    public static final String PUNTOS = "puntos";
    public static final String PUESTO_JSON = "puesto";
    public static final String ABANDONO = "vuelta-abandono";
    public static final String BOXES = "boxes";
    public static final String MOTIVO = "estado";

    protected String puesto;
    protected String tiempo;
    protected String tiempoQ1;
    protected String tiempoQ2;
    protected String tiempoQ3;
    /**
     * Points are kept as text like every other field, so no parsing or range check happens in this
     * class.
     */
    protected String puntos;
    protected String abandono;
    protected String boxes;
    protected String motivo;

    /**
     * The times default to an empty string. puesto, abandono, boxes and motivo stay null until
     * set.
     */
    public EstadisticasPiloto() {
        // TextUtils.equals tells an empty string from null, so a fresh instance never equals one
        // whose tiempo was set to null.
        tiempo = "";
        tiempoQ1 = "";
        tiempoQ2 = "";
        tiempoQ3 = "";
        // puntos gets the same empty default as the four times.
        puntos = "";
    }

    /**
     * Field order must match writeToParcel: every field is a string, read in the order written.
     */
    protected EstadisticasPiloto(Parcel in) {
        // Strings carry no field names in a parcel, so reading one out of order shifts every later
        // value into the wrong field without any error.
        puesto = in.readString();
        tiempo = in.readString();
        tiempoQ1 = in.readString();
        tiempoQ2 = in.readString();
        tiempoQ3 = in.readString();
        puntos = in.readString();
        abandono = in.readString();
        boxes = in.readString();
        motivo = in.readString();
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

    public String getTiempoQ1() {
        return tiempoQ1;
    }

    public void setTiempoQ1(String tiempoQ1) {
        this.tiempoQ1 = tiempoQ1;
    }

    public String getTiempoQ2() {
        return tiempoQ2;
    }

    public void setTiempoQ2(String tiempoQ2) {
        this.tiempoQ2 = tiempoQ2;
    }

    public String getTiempoQ3() {
        return tiempoQ3;
    }

    public void setTiempoQ3(String tiempoQ3) {
        this.tiempoQ3 = tiempoQ3;
    }

    public String getAbandono() {
        return abandono;
    }

    public void setAbandono(String abandono) {
        this.abandono = abandono;
    }

    public String getBoxes() {
        return boxes;
    }

    public void setBoxes(String boxes) {
        this.boxes = boxes;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used. puesto is written first and motivo last, the order the Parcel
        // constructor reads them.
        dest.writeString(puesto);
        dest.writeString(tiempo);
        dest.writeString(tiempoQ1);
        dest.writeString(tiempoQ2);
        dest.writeString(tiempoQ3);
        dest.writeString(puntos);
        dest.writeString(abandono);
        dest.writeString(boxes);
        dest.writeString(motivo);
    }

    /**
     * Android looks up this static field to rebuild instances, and createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Creator<EstadisticasPiloto> CREATOR = new Creator<EstadisticasPiloto>() {
        @Override
        public EstadisticasPiloto createFromParcel(Parcel in) {
            return new EstadisticasPiloto(in);
        }

        @Override
        public EstadisticasPiloto[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new EstadisticasPiloto[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // A reference to the same object is equal at once, without comparing fields. A null
        // argument fails the instanceof test and gives false.
        boolean res = (this == obj);
        if (!res) {
            // instanceof also admits subclasses, and the other object's strings are read through
            // its getters, so an overridden getter can change the result.
            if (obj instanceof EstadisticasPiloto) {
                // Every field takes part, so any difference in a time or status makes two results
                // unequal.
                res = TextUtils.equals(puntos, ((EstadisticasPiloto) obj).getPuntos()) &&
                        TextUtils.equals(puesto, ((EstadisticasPiloto) obj).getPuesto()) &&
                        TextUtils.equals(abandono, ((EstadisticasPiloto) obj).getAbandono()) &&
                        TextUtils.equals(boxes, ((EstadisticasPiloto) obj).getBoxes()) &&
                        TextUtils.equals(motivo, ((EstadisticasPiloto) obj).getMotivo()) &&
                        TextUtils.equals(tiempo, ((EstadisticasPiloto) obj).getTiempo()) &&
                        TextUtils.equals(tiempoQ1, ((EstadisticasPiloto) obj).getTiempoQ1()) &&
                        TextUtils.equals(tiempoQ2, ((EstadisticasPiloto) obj).getTiempoQ2()) &&
                        TextUtils.equals(tiempoQ3, ((EstadisticasPiloto) obj).getTiempoQ3());
            }
        }
        return res;
    }
}
