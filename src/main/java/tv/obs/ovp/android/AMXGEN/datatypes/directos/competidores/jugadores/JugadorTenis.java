package tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.competidores.Competidor;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorTenis;

/**
 * Tennis player whose only own state is the stats object; the string constants are keys for
 * callers.
 */
public class JugadorTenis extends Competidor implements Parcelable
{
    public static final String NACIONALIDAD = "pais";
    public static final String NACIONALIDAD_LOCAL = "paislocal";
    public static final String NACIONALIDAD_VISITANTE = "paisvisitante";
    public static final String RANKING = "Ranking";
    public static final String JUGADORES = "datos";

    public static final Parcelable.Creator<JugadorTenis> CREATOR = new Parcelable.Creator<JugadorTenis>() {
        @Override
        public JugadorTenis createFromParcel(Parcel in) {
            return new JugadorTenis(in);
        }

        @Override
        public JugadorTenis[] newArray(int size) {
            return new JugadorTenis[size];
        }
    };

    protected EstadisticasJugadorTenis estadisticas;

    /**
     * Starts with empty stats so callers can fill them at once.
     */
    public JugadorTenis(String id, String nombre) {
        super(id, nombre);
        estadisticas = new EstadisticasJugadorTenis();
    }

    /**
     * Reads only the stats after the superclass state, matching writeToParcel.
     */
    protected JugadorTenis(Parcel in) {
        super(in);
        estadisticas = in.readParcelable(EstadisticasJugadorTenis.class.getClassLoader());
    }

    public EstadisticasJugadorTenis getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasJugadorTenis estadisticas) {
        this.estadisticas = estadisticas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable( estadisticas, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality rests only on the stats, and null stats on this side always mean unequal.
     */
    @Override
    public boolean equals(Object o) {

        if( this == o)
            return true;

        if( !(o instanceof JugadorTenis))
            return false;

        if( this.estadisticas == null || !this.estadisticas.equals( ((JugadorTenis) o).getEstadisticas()) )
            return false;

        return true;
    }
}
