/*
 * Represents a basketball player as a Competidor with a dorsal, a short position code and a stats
 * object, and carries it between components as a Parcelable. Data arrives through
 * completaCompetidor, which lets the superclass take its attributes from a key map and then copies
 * every key present into this player or its stats, or through the setters. Both completaCompetidor
 * and setDemarcacion pass the raw position through traduceDemarcacion, so only the short code is
 * ever stored. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores.EstadisticasJugadorBaloncesto;

public class JugadorBaloncesto extends Competidor implements Parcelable
{
    /**
     * Map keys; DORSAL and DEMARCACION are the ones completaCompetidor looks up.
     */
    public static final String JUGADOR = "jugador";
    public static final String DORSAL = "dorsal";
    public static final String DEMARCACION = "demarcacion";

    /**
     * Raw position labels recognised by traduceDemarcacion, each mapped there to a short code.
     */
    private static final String ALERO = "Ala";
    private static final String BASE = "Base";
    private static final String ESCOLTA = "Escolta";
    private static final String ALA_PIVOT = "Ala Pivot";
    private static final String PIVOT = "Pivot";

    public static final Parcelable.Creator<JugadorBaloncesto> CREATOR = new Parcelable.Creator<JugadorBaloncesto>() {
        @Override
        public JugadorBaloncesto createFromParcel(Parcel in) {
            return new JugadorBaloncesto(in);
        }

        @Override
        public JugadorBaloncesto[] newArray(int size) {
            return new JugadorBaloncesto[size];
        }
    };

    /**
     * Starts at -1 until a value is set; the Parcel constructor replaces it with whatever was
     * written.
     */
    protected Integer dorsal = -1;
    protected String demarcacion;
    protected EstadisticasJugadorBaloncesto estadisticas;

    /**
     * Mirrors writeToParcel: superclass data, dorsal as an int, position code, then stats.
     */
    protected JugadorBaloncesto(Parcel in)
    {
        super(in);
        dorsal = in.readInt();
        demarcacion = in.readString();
        estadisticas = in.readParcelable(EstadisticasJugadorBaloncesto.class.getClassLoader());
    }

    public JugadorBaloncesto(String id, String nombre)
    {
        super(id, nombre);
        // Stats start non-null because completaCompetidor writes into them without a check.
        estadisticas = new EstadisticasJugadorBaloncesto();
    }

    public Integer getDorsal() {
        return dorsal;
    }

    public void setDorsal(Integer dorsal) {
        this.dorsal = dorsal;
    }

    public String getDemarcacion() {
        return demarcacion;
    }

    /**
     * Stores the translated code rather than the given label, so after setDemarcacion("Escolta")
     * getDemarcacion returns "E".
     */
    public void setDemarcacion(String demarcacion)
    {
        this.demarcacion = traduceDemarcacion( demarcacion);
    }


    public EstadisticasJugadorBaloncesto getEstadisticas() {
        return estadisticas;
    }

    public void setEstadisticas(EstadisticasJugadorBaloncesto estadisticas) {
        this.estadisticas = estadisticas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Integer is unboxed for writeInt, so dorsal must hold a value when the player is
        // written.
        dest.writeInt(dorsal);
        dest.writeString(demarcacion);
        dest.writeParcelable( estadisticas, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if( this == o)
            return true;

        if( !(o instanceof JugadorBaloncesto))
            return false;

        if( this.dorsal != ((JugadorBaloncesto) o).getDorsal())
            return false;

        if( !TextUtils.equals( this.demarcacion, ((JugadorBaloncesto) o).getDemarcacion()))
            return false;

        if( this.estadisticas == null || !this.estadisticas.equals( ((JugadorBaloncesto) o).getEstadisticas()) )
            return false;

        return true;
    }

    @Override
    public JugadorBaloncesto completaCompetidor( HashMap<String, Object> mapAtributos)
    {
        // The superclass fills its own attributes first; each later key is applied only when
        // present, leaving other fields untouched. Values are cast straight to the expected type,
        // so a value of another type throws ClassCastException.
        super.completaCompetidor( mapAtributos);
        if( mapAtributos.containsKey( DORSAL))
            this.dorsal = (Integer) mapAtributos.get( DORSAL);
        if( mapAtributos.containsKey( DEMARCACION))
            this.demarcacion = traduceDemarcacion( (String) mapAtributos.get( DEMARCACION));
        // The stat keys map one by one onto setters of estadisticas, which must be non-null at
        // this point.
        if( mapAtributos.containsKey( "tiempoJugado"))
            this.estadisticas.setTiempoJugado( (String) mapAtributos.get( "tiempoJugado"));
        if( mapAtributos.containsKey( "mediaTiro1"))
            this.estadisticas.setMediaTirosLibres( (String) mapAtributos.get( "mediaTiro1"));
        if( mapAtributos.containsKey( "mediaTiro2"))
            this.estadisticas.setMediaTirosDeDos( (String) mapAtributos.get( "mediaTiro2"));
        if( mapAtributos.containsKey( "mediaTiro3"))
            this.estadisticas.setMediaTirosDeTres( (String) mapAtributos.get( "mediaTiro3"));
        if( mapAtributos.containsKey( "puntos"))
            this.estadisticas.setPuntos( (Integer) mapAtributos.get( "puntos"));
        if( mapAtributos.containsKey( "tiro1OK"))
            this.estadisticas.setTirosLibresAcertados( (Integer) mapAtributos.get( "tiro1OK"));
        if( mapAtributos.containsKey( "tiro1KO"))
            this.estadisticas.setTirosLibresIntentados( (Integer) mapAtributos.get( "tiro1KO"));
        if( mapAtributos.containsKey( "tiro2OK"))
            this.estadisticas.setTirosDeDosAcertados( (Integer) mapAtributos.get( "tiro2OK"));
        if( mapAtributos.containsKey( "tiro2KO"))
            this.estadisticas.setTirosDeDosIntentados( (Integer) mapAtributos.get( "tiro2KO"));
        if( mapAtributos.containsKey( "tiro3OK"))
            this.estadisticas.setTirosDeTresAcertados( (Integer) mapAtributos.get( "tiro3OK"));
        if( mapAtributos.containsKey( "tiro3KO"))
            this.estadisticas.setTirosDeTresIntentados( (Integer) mapAtributos.get( "tiro3KO"));
        if( mapAtributos.containsKey( "rebotes"))
            this.estadisticas.setRebotes( (Integer) mapAtributos.get( "rebotes"));
        if( mapAtributos.containsKey( "asistencias"))
            this.estadisticas.setAsistencias( (Integer) mapAtributos.get( "asistencias"));
        if( mapAtributos.containsKey( "robos"))
            this.estadisticas.setRobos( (Integer) mapAtributos.get( "robos"));
        if( mapAtributos.containsKey( "tapones"))
            this.estadisticas.setTapones( (Integer) mapAtributos.get( "tapones"));
        if( mapAtributos.containsKey( "perdidasBalon"))
            this.estadisticas.setPerdidas( (Integer) mapAtributos.get( "perdidasBalon"));
        if( mapAtributos.containsKey( "faltasCometidas"))
            this.estadisticas.setFaltas( (Integer) mapAtributos.get( "faltasCometidas"));
        if( mapAtributos.containsKey( "jugando"))
            this.estadisticas.setEstaJugando( (Boolean) mapAtributos.get( "jugando"));
        if( mapAtributos.containsKey( "cincoInicial"))
            this.estadisticas.setEsTitular( (Boolean) mapAtributos.get( "cincoInicial"));
        // Returns this, typed as JugadorBaloncesto, so the call can be chained.
        return this;
    }

    /**
     * Maps a raw label to its short code by exact, case-sensitive match: "Base" gives "B", "Ala
     * Pivot" gives "AP", and any other text, such as "base", gives an empty string. The argument
     * must not be null, since switching on a null string throws NullPointerException.
     */
    public String traduceDemarcacion( String demarcacionOriginal)
    {
        switch( demarcacionOriginal)
        {
            case BASE:
                return "B";
            case ALERO:
                return "A";
            case ESCOLTA:
                return "E";
            case PIVOT:
                return "P";
            case ALA_PIVOT:
                return "AP";
            default:
                return "";
        }
    }
}
