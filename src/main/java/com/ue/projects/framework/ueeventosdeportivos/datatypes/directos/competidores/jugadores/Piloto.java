/*
 * Describes a driver as a Competidor with stats, a motor team and a unified country code, carried
 * in a Parcel. Stats start empty in the id/name constructor while team and country stay null. The
 * Parcel constructor reads superclass data, stats, team and country in the order writeToParcel
 * writes them. equals compares stats and team, with two nulls counting as equal.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasPiloto;

public class Piloto extends Competidor implements Parcelable
{
    /**
     * Keys for callers; NOMBRE and NOMBRE_JSON hold two different key spellings, and nothing here
     * reads any of them.
     */
    public static final String PILOTO = "piloto";
    public static final String NACIONALIDAD = "pais";
    public static final String CODIGO_PAIS_UNIFICADO = "codigoPaisUnificado";
    public static final String EQUIPO = "equipo";
    public static final String NOMBRE = "name";
    public static final String NOMBRE_JSON = "nombre";

    public static final Parcelable.Creator<Piloto> CREATOR = new Parcelable.Creator<Piloto>() {
        @Override
        public Piloto createFromParcel(Parcel in) {
            return new Piloto(in);
        }

        @Override
        public Piloto[] newArray(int size) {
            return new Piloto[size];
        }
    };

    protected EstadisticasPiloto estadisticas;
    protected EquipoMotor equipo;
    protected String paisUnificado;

    public Piloto(String id, String nombre) {
        super(id, nombre);
        estadisticas = new EstadisticasPiloto();
    }

    /**
     * Reading order must match writeToParcel exactly, or each later value lands in the wrong
     * field.
     */
    protected Piloto(Parcel in) {
        super(in);
        estadisticas = in.readParcelable(EstadisticasPiloto.class.getClassLoader());
        equipo = in.readParcelable(EquipoMotor.class.getClassLoader());
        paisUnificado = in.readString();
    }

    public EstadisticasPiloto getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasPiloto estadisticas) {
        this.estadisticas = estadisticas;
    }

    public EquipoMotor getEquipo() {
        return equipo;
    }

    public void setEquipo(EquipoMotor equipo) {
        this.equipo = equipo;
    }

    /**
     * The unified country is carried in the Parcel but does not take part in equals.
     */
    public void setPaisUnificado( String paisUnificado)
    {
        this.paisUnificado = paisUnificado;
    }

    public String getPaisUnificado()
    {
        return paisUnificado;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable( estadisticas, flags);
        dest.writeParcelable(equipo, flags);
        dest.writeString( paisUnificado);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if( this == o)
            return true;

        if( !(o instanceof Piloto))
            return false;

        // Both null passes, exactly one null fails, otherwise the stats' equals decides; the team
        // check below follows the same rule.
        if( ( this.estadisticas != null || ((Piloto) o).getEstadisticas() != null)
                && ( this.estadisticas == null || !this.estadisticas.equals( ((Piloto) o).getEstadisticas()) ) )
            return false;

        if( ( this.equipo != null || ((Piloto) o).getEquipo() != null)
                && ( this.equipo == null || !this.equipo.equals( ((Piloto) o).getEquipo()) ) )
            return false;

        return true;
    }
}
