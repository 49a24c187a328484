/*
 * Holds a football player as a Competidor with a dorsal, position, team name, stats and a list of
 * Gol entries, and carries it as a Parcelable. The id/name constructor leaves stats and goals null
 * until their setters run. The Parcel constructor reads everything back in the order writeToParcel
 * writes it. equals compares dorsal, position, stats and goals.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.puntos.Gol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorFutbol;

public class JugadorFutbol extends Competidor implements Parcelable
{
    public static final Parcelable.Creator<JugadorFutbol> CREATOR = new Parcelable.Creator<JugadorFutbol>() {
        @Override
        public JugadorFutbol createFromParcel(Parcel in) {
            return new JugadorFutbol(in);
        }

        @Override
        public JugadorFutbol[] newArray(int size) {
            return new JugadorFutbol[size];
        }
    };

    protected int dorsal;
    protected String demarcacion;
    protected EstadisticasJugadorFutbol estadisticas;
    protected String equipo;
    protected ArrayList<Gol> goles;

    public JugadorFutbol(String id, String nombre) {
        super(id, nombre);
    }

    /**
     * Order must match writeToParcel: superclass data, dorsal, position, team, stats, then the
     * goal list.
     */
    protected JugadorFutbol(Parcel in) {
        super(in);
        dorsal = in.readInt();
        demarcacion = in.readString();
        equipo = in.readString();
        estadisticas = in.readParcelable(EstadisticasJugadorFutbol.class.getClassLoader());
        // createTypedArrayList rebuilds each Gol through its CREATOR and pairs with the
        // writeTypedList call in writeToParcel.
        goles = in.createTypedArrayList(Gol.CREATOR);
    }

    public int getDorsal() {
        return dorsal;
    }

    public void setDorsal(int dorsal) {
        this.dorsal = dorsal;
    }

    public String getDemarcacion() {
        return demarcacion;
    }

    public void setDemarcacion(String demarcacion) {
        this.demarcacion = demarcacion;
    }

    public EstadisticasJugadorFutbol getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasJugadorFutbol estadisticas) {
        this.estadisticas = estadisticas;
    }

    public String getEquipo() {
        return equipo;
    }

    public void setEquipo(String equipo) {
        this.equipo = equipo;
    }

    public ArrayList<Gol> getGoles()
    {
        return goles;
    }

    public void setGoles(ArrayList<Gol> goles)
    {
        this.goles = goles;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(dorsal);
        dest.writeString(demarcacion);
        dest.writeString(equipo);
        dest.writeParcelable(estadisticas, flags);
        // Written as a typed list so the Parcel constructor can read it back with Gol.CREATOR.
        dest.writeTypedList(goles);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if( this == o)
            return true;

        if( !(o instanceof JugadorFutbol))
            return false;

        if( this.dorsal != ((JugadorFutbol) o).getDorsal())
            return false;

        if( !TextUtils.equals( this.demarcacion, ((JugadorFutbol) o).getDemarcacion()))
            return false;

        if( this.estadisticas == null || !this.estadisticas.equals( ((JugadorFutbol) o).getEstadisticas()) )
            return false;

        if( this.goles == null || !this.goles.equals( ((JugadorFutbol) o).getGoles()) )
            return false;

        return true;
    }
}
