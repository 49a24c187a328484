package tv.obs.ovp.android.AMXGEN.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Holds a tennis player's points as a string under the key "puntos". It is not numeric, so
 * non-numeric scores can be stored.
 */
public class EstadisticasJugadorTenis implements Parcelable {

    public static final String PUNTOS = "puntos";

    /**
     * No default is set, so puntos is null until set or read. A null round-trips through the
     * parcel.
     */
    protected String puntos;

    public EstadisticasJugadorTenis() {
    }

    protected EstadisticasJugadorTenis(Parcel in) {
        puntos = in.readString();
    }

    public String getPuntos() {
        return puntos;
    }

    public void setPuntos(String puntos) {
        this.puntos = puntos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(puntos);
    }

    public static final Creator<EstadisticasJugadorTenis> CREATOR = new Creator<EstadisticasJugadorTenis>() {
        @Override
        public EstadisticasJugadorTenis createFromParcel(Parcel in) {
            return new EstadisticasJugadorTenis(in);
        }

        @Override
        public EstadisticasJugadorTenis[] newArray(int size) {
            return new EstadisticasJugadorTenis[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        return (this == obj) ||
                (obj instanceof EstadisticasJugadorTenis &&
                        TextUtils.equals(puntos, ((EstadisticasJugadorTenis) obj).getPuntos()));
    }

}
