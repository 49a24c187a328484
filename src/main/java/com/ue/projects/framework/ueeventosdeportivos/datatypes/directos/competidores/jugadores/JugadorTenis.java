/*
 * Adds tennis stats, a serve flag and the current game points to a Competidor and carries them in
 * a Parcel. The id/name constructor creates empty stats, while the Parcel constructor reads
 * superclass data, stats, serve flag and points in the order writeToParcel writes them. equals
 * looks only at the stats.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorTenis;

/**
 * Tennis player with their stats, whether they serve and the points of the current game; the
 * string constants are keys for callers.
 */
public class JugadorTenis extends Competidor implements Parcelable
{
    /**
     * Keys for callers; none of them is read inside this class.
     */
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
    protected boolean atService;
    protected String currentPoints;

    public JugadorTenis(String id, String nombre) {
        super(id, nombre);
        // Stats start non-null; the serve flag starts false and the points null.
        estadisticas = new EstadisticasJugadorTenis();
    }

    protected JugadorTenis(Parcel in) {
        super(in);
        estadisticas = in.readParcelable(EstadisticasJugadorTenis.class.getClassLoader());
        // The flag travels as an int: 1 means true and any other value false.
        atService = in.readInt() == 1;
        currentPoints = in.readString();
    }

    public EstadisticasJugadorTenis getEstadisticasTenis() {
        return estadisticas;
    }

    public void setEstadisticasTenis(EstadisticasJugadorTenis estadisticas) {
        this.estadisticas = estadisticas;
    }

    /**
     * Whether the player serves in the game being played.
     */
    public boolean isAtService() {
        return atService;
    }

    public void setAtService(boolean atService) {
        this.atService = atService;
    }

    /**
     * Points of the game being played ("15", "40", "AD").
     */
    public String getCurrentPoints() {
        return currentPoints;
    }

    public void setCurrentPoints(String currentPoints) {
        this.currentPoints = currentPoints;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable( estadisticas, flags);
        // Writes 1 or 0 for the serve flag, matching the read in the Parcel constructor.
        dest.writeInt(atService ? 1 : 0);
        dest.writeString(currentPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if( this == o)
            return true;

        if( !(o instanceof JugadorTenis))
            return false;

        if( this.estadisticas == null || !this.estadisticas.equals( ((JugadorTenis) o).getEstadisticasTenis()) )
            return false;

        return true;
    }
}
