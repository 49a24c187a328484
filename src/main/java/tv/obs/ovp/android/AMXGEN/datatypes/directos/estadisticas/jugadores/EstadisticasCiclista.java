/*
 * Holds a cyclist's position and time, both as text, and carries them through an Android Parcel.
 * writeToParcel writes the position and then the time, and the Parcel constructor reads them in
 * that order. Two instances are equal when both values match.
 */
package tv.obs.ovp.android.AMXGEN.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EstadisticasCiclista implements Parcelable {

    /**
     * Key names for the two values; they are not used anywhere inside this class.
     */
    public static final String PUESTO = "rank";
    public static final String TIEMPO = "tiempo";

    protected String puesto;
    protected String tiempo;

    /**
     * Time starts as an empty string while position stays null, so a new instance has a non-null
     * time.
     */
    public EstadisticasCiclista() {
        tiempo = "";
    }

    /**
     * Reads position and then time, the order writeToParcel uses; swapping either side would
     * exchange the two values.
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

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits the comparison; otherwise both position and time must match
        // under TextUtils.equals, where two nulls count as equal and null never equals the empty
        // string.
        boolean res = (this == obj);
        if (!res) {
            if (obj instanceof EstadisticasCiclista) {
                res = TextUtils.equals(puesto, ((EstadisticasCiclista) obj).getPuesto()) &&
                        TextUtils.equals(tiempo, ((EstadisticasCiclista) obj).getTiempo());
            }
        }
        return res;
    }
}
