/*
 * Models a cyclist as a Competidor with name parts, birth date, code, status, a statistics object
 * and a team, and lets it travel between Android components as a Parcelable. An instance comes
 * either from the id/name constructor, which starts with empty statistics and no team, or from
 * CREATOR, which rebuilds one from a Parcel filled by writeToParcel. The Parcel constructor must
 * read the superclass part and then these fields in exactly the order writeToParcel writes them.
 * equals compares the cyclist fields declared here, treating two nulls as equal.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoCiclismo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasCiclista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.StatisticsCyclist;

public class Ciclista extends Competidor implements Parcelable
{
    /**
     * Key strings for callers that read or write cyclist data; nothing in this class reads them.
     */
    public static final String NOMBRE = "ciclista";
    public static final String ID = "id";
    public static final String NOMBRE_CORTO = "shortname";
    public static final String APELLIDO = "lastname";
    public static final String NACIONALIDAD = "pais";
    public static final String EQUIPO = "equipo";
    public static final String CUMPLEAÑOS = "birthdate";
    public static final String CODIGO = "uci";
    public static final String ESTADO = "status";
    public static final String CICLISTA = "rider";


    /**
     * Parcel uses this to rebuild a Ciclista; createFromParcel delegates to the Parcel
     * constructor, so the read order lives in one place.
     */
    public static final Creator<Ciclista> CREATOR = new Creator<Ciclista>() {
        @Override
        public Ciclista createFromParcel(Parcel in) {
            return new Ciclista(in);
        }

        @Override
        public Ciclista[] newArray(int size) {
            return new Ciclista[size];
        }
    };

    protected String nombreCorto;
    protected String apellido;
    protected String cumpleaños;
    protected String codigo;
    protected String estado;
    protected StatisticsCyclist estadisticas;
    protected EquipoCiclismo equipo;


    /**
     * Statistics start as a fresh empty object so the statistics getters return non-null; the team
     * stays null until a setter runs.
     */
    public Ciclista(String id, String nombre) {
        super(id, nombre);
        estadisticas = new StatisticsCyclist();
    }

    /**
     * Reads superclass data, the five strings, statistics and then team, the same order
     * writeToParcel uses; reordering either side would shift every later value into the wrong
     * field.
     */
    protected Ciclista(Parcel in) {
        super(in);
        nombreCorto = in.readString();
        apellido = in.readString();
        cumpleaños = in.readString();
        codigo = in.readString();
        estado = in.readString();
        // The class loaders let readParcelable find the nested types; a null written for
        // statistics or team comes back as null.
        estadisticas = in.readParcelable(StatisticsCyclist.class.getClassLoader());
        equipo = in.readParcelable(EquipoCiclismo.class.getClassLoader());
    }

    public String getNombreCorto() {
        return nombreCorto;
    }

    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getCumpleaños() {
        return cumpleaños;
    }

    public void setCumpleaños(String cumpleaños) {
        this.cumpleaños = cumpleaños;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Returns the same object as getStatistics, typed as the broader EstadisticasCiclista, so the
     * two getters cannot diverge.
     */
    public EstadisticasCiclista getEstadisticas() {
        return estadisticas;
    }

    public StatisticsCyclist getStatistics() {
        return estadisticas;
    }

    public void setStatistics(StatisticsCyclist statistics) {
        this.estadisticas = statistics;
    }

    public EquipoCiclismo getEquipo() {
        return equipo;
    }

    public void setEquipo(EquipoCiclismo equipo) {
        this.equipo = equipo;
    }

    /**
     * getTeam and setTeam work on the same field as getEquipo and setEquipo.
     */
    public EquipoCiclismo getTeam() {
        return equipo;
    }

    public void setTeam(EquipoCiclismo team) {
        this.equipo = team;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nombreCorto);
        dest.writeString(apellido);
        dest.writeString(cumpleaños);
        dest.writeString(codigo);
        dest.writeString(estado);
        // The flags are passed through unchanged to the nested statistics and team.
        dest.writeParcelable(estadisticas, flags);
        dest.writeParcelable(equipo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if(this == o)
            return true;

        if( !( o instanceof Ciclista))
            return false;

        // TextUtils.equals treats two nulls as equal and a null against a string as different.
        if( !TextUtils.equals( this.nombreCorto, ((Ciclista) o).getNombreCorto()))
            return false;

        if( !TextUtils.equals( this.apellido, ((Ciclista) o).getApellido()))
            return false;

        if( !TextUtils.equals( this.cumpleaños, ((Ciclista) o).getCumpleaños()))
            return false;

        if( !TextUtils.equals( this.codigo, ((Ciclista) o).getCodigo()))
            return false;

        if( !TextUtils.equals( this.estado, ((Ciclista) o).getEstado()))
            return false;

        // Passes when both sides are null, fails when exactly one is, and otherwise defers to the
        // statistics' own equals; for example null against null continues, null against an object
        // returns false.
        if( ( this.estadisticas != null || ((Ciclista) o).getEstadisticas() != null)
                && ( this.estadisticas == null || !this.estadisticas.equals( ((Ciclista) o).getEstadisticas()) ) )
            return false;

        if( ( this.equipo != null || ((Ciclista) o).getEquipo() != null)
                && ( this.equipo == null || !this.equipo.equals( ((Ciclista) o).getEquipo()) ) )
            return false;

        return true;
    }
}
