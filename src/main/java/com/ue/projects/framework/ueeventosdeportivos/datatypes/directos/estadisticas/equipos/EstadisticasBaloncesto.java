/*
 * Holds a team's standings and shot and play figures: standings and shooting averages as strings,
 * points and every counter as ints. Values enter only through the setters or the Parcel
 * constructor, and no field is computed from another. writeToParcel and the Parcel constructor
 * share one fixed field order. CREATOR rebuilds an instance by calling that constructor, so an
 * object written by one side comes back field for field on the other.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.equipos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Counters default to 0 while text fields default to null, so an unfilled instance reports zero
 * shots but null rank and averages.
 */
public class EstadisticasBaloncesto implements Parcelable {
    /**
     * These two keys hold the same strings as the constants of the same names in
     * EstadisticasFutbol.
     */
    public static final String EQUIPO_LOCAL = "equipoLocal";
    public static final String EQUIPO_VISITANTE = "equipoVisitante";

    /**
     * These keys share their string values with the ones in EstadisticasFutbol.
     */
    public static final String PUESTO = "rank";
    public static final String JUGADOS = "played";
    public static final String GANADOS = "won";
    public static final String PERDIDOS = "lost";
    public static final String GOLES_METIDOS = "goals_scored";
    public static final String GOLES_ENCAJADOS = "goals_conceded";

    /**
     * Unlike EstadisticasFutbol, points are held as an int here, written with writeInt after the
     * seven string fields.
     */
    protected int puntos = 0;
    protected String puesto;
    protected String jugados;
    protected String ganados;
    protected String perdidos;
    /**
     * empates is the fifth string in the Parcel, between perdidos and golesMetidos, even though no
     * key constant here names it.
     */
    protected String empates;
    protected String golesMetidos;
    protected String golesEncajados;
    /**
     * ultimos10 is the last value in the Parcel, after the six int counters, although it is
     * declared among the standings strings.
     */
    protected String ultimos10;

    /**
     * The counters have no bounds checks: the setters accept negative values and a made count
     * larger than its attempted count.
     */
    protected int tirosLibresAcertados = 0;
    protected int tirosLibresIntentados = 0;
    /**
     * The averages are stored as supplied and never recomputed from the made and attempted counts,
     * so they can disagree with those counts.
     */
    protected String mediaTirosLibres;
    protected int tirosDeDosAcertados = 0;
    protected int tirosDeDosIntentados = 0;
    protected String mediaTirosDeDos;
    protected int tirosDeTresAcertados = 0;
    protected int tirosDeTresIntentados = 0;
    protected String mediaTirosDeTres;

    /**
     * These six counters follow the three shot groups in the Parcel, in this same declaration
     * order, from rebotes through faltas.
     */
    protected int rebotes = 0;
    protected int asistencias = 0;
    protected int robos = 0;
    protected int tapones = 0;
    protected int perdidas = 0;
    protected int faltas = 0;

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    /**
     * Record of the last ten games ("7-3"), given by the baseball standings.
     */
    public String getUltimos10() {
        return ultimos10;
    }

    public void setUltimos10(String ultimos10) {
        this.ultimos10 = ultimos10;
    }

    public String getPuesto() {
        return puesto;
    }

    public void setPuesto(String puesto) {
        this.puesto = puesto;
    }

    public String getJugados() {
        return jugados;
    }

    public void setJugados(String jugados) {
        this.jugados = jugados;
    }

    public String getGanados() {
        return ganados;
    }

    public void setGanados(String ganados) {
        this.ganados = ganados;
    }

    public String getPerdidos() {
        return perdidos;
    }

    public void setPerdidos(String perdidos) {
        this.perdidos = perdidos;
    }

    public String getEmpates() {
        return empates;
    }

    public void setEmpates(String empates) {
        this.empates = empates;
    }

    public String getGolesMetidos() {
        return golesMetidos;
    }

    public void setGolesMetidos(String golesMetidos) {
        this.golesMetidos = golesMetidos;
    }

    public String getGolesEncajados() {
        return golesEncajados;
    }

    public void setGolesEncajados(String golesEncajados) {
        this.golesEncajados = golesEncajados;
    }
    public int getTirosLibresAcertados() {
        return tirosLibresAcertados;
    }

    public void setTirosLibresAcertados(int tirosLibresAcertados) {
        this.tirosLibresAcertados = tirosLibresAcertados;
    }

    public int getTirosLibresIntentados() {
        return tirosLibresIntentados;
    }

    public void setTirosLibresIntentados(int tirosLibresIntentados) {
        this.tirosLibresIntentados = tirosLibresIntentados;
    }

    public String getMediaTirosLibres() {
        return mediaTirosLibres;
    }

    public void setMediaTirosLibres(String mediaTirosLibres) {
        this.mediaTirosLibres = mediaTirosLibres;
    }

    public int getTirosDeDosAcertados() {
        return tirosDeDosAcertados;
    }

    public void setTirosDeDosAcertados(int tirosDeDosAcertados) {
        this.tirosDeDosAcertados = tirosDeDosAcertados;
    }

    public int getTirosDeDosIntentados() {
        return tirosDeDosIntentados;
    }

    public void setTirosDeDosIntentados(int tirosDeDosIntentados) {
        this.tirosDeDosIntentados = tirosDeDosIntentados;
    }

    public String getMediaTirosDeDos() {
        return mediaTirosDeDos;
    }

    public void setMediaTirosDeDos(String mediaTirosDeDos) {
        this.mediaTirosDeDos = mediaTirosDeDos;
    }

    public int getTirosDeTresAcertados() {
        return tirosDeTresAcertados;
    }

    public void setTirosDeTresAcertados(int tirosDeTresAcertados) {
        this.tirosDeTresAcertados = tirosDeTresAcertados;
    }

    public int getTirosDeTresIntentados() {
        return tirosDeTresIntentados;
    }

    public void setTirosDeTresIntentados(int tirosDeTresIntentados) {
        this.tirosDeTresIntentados = tirosDeTresIntentados;
    }

    public String getMediaTirosDeTres() {
        return mediaTirosDeTres;
    }

    public void setMediaTirosDeTres(String mediaTirosDeTres) {
        this.mediaTirosDeTres = mediaTirosDeTres;
    }

    public int getRebotes() {
        return rebotes;
    }

    public void setRebotes(int rebotes) {
        this.rebotes = rebotes;
    }

    public int getAsistencias() {
        return asistencias;
    }

    public void setAsistencias(int asistencias) {
        this.asistencias = asistencias;
    }

    public int getRobos() {
        return robos;
    }

    public void setRobos(int robos) {
        this.robos = robos;
    }

    public int getTapones() {
        return tapones;
    }

    public void setTapones(int tapones) {
        this.tapones = tapones;
    }

    public int getPerdidas() {
        return perdidas;
    }

    public void setPerdidas(int perdidas) {
        this.perdidas = perdidas;
    }

    public int getFaltas() {
        return faltas;
    }

    public void setFaltas(int faltas) {
        this.faltas = faltas;
    }

    /**
     * Builds an instance to be filled through the setters; writeToParcel needs nothing set first,
     * because null strings and zero ints both parcel.
     */
    public EstadisticasBaloncesto() {

    }

    /**
     * The read order must mirror writeToParcel exactly: seven strings, then puntos, then for each
     * shot type made, attempted and the average string, then the six counters. A Parcel has no
     * field tags, so one swapped readInt/readString shifts every later field.
     */
    protected EstadisticasBaloncesto(Parcel in) {
        // Trace of the layout: 7 strings, 1 int for puntos, 3 groups of int, int, string, 6 ints,
        // then 1 string. That is 24 values, one for each field.
        puesto = in.readString();
        jugados = in.readString();
        ganados = in.readString();
        perdidos = in.readString();
        empates = in.readString();
        golesMetidos = in.readString();
        golesEncajados = in.readString();
        puntos = in.readInt();
        tirosLibresAcertados = in.readInt();
        tirosLibresIntentados = in.readInt();
        mediaTirosLibres = in.readString();
        tirosDeDosAcertados = in.readInt();
        tirosDeDosIntentados = in.readInt();
        mediaTirosDeDos = in.readString();
        tirosDeTresAcertados = in.readInt();
        tirosDeTresIntentados = in.readInt();
        mediaTirosDeTres = in.readString();
        rebotes = in.readInt();
        asistencias = in.readInt();
        robos = in.readInt();
        tapones = in.readInt();
        perdidas = in.readInt();
        faltas = in.readInt();
        // ultimos10 is read after faltas, matching its place at the end of writeToParcel.
        ultimos10 = in.readString();

    }

    /**
     * Android finds this static CREATOR field by name to rebuild the type. createFromParcel goes
     * through the protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<EstadisticasBaloncesto> CREATOR = new Creator<EstadisticasBaloncesto>() {
        @Override
        public EstadisticasBaloncesto createFromParcel(Parcel in) {
            return new EstadisticasBaloncesto(in);
        }

        @Override
        public EstadisticasBaloncesto[] newArray(int size) {
            return new EstadisticasBaloncesto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Any field added here must be added at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The standings strings go first, in declaration order except ultimos10; a null string is
        // written as a null marker and reads back as null.
        dest.writeString(puesto);
        dest.writeString(jugados);
        dest.writeString(ganados);
        dest.writeString(perdidos);
        dest.writeString(empates);
        dest.writeString(golesMetidos);
        dest.writeString(golesEncajados);
        dest.writeInt(puntos);
        dest.writeInt(tirosLibresAcertados);
        dest.writeInt(tirosLibresIntentados);
        dest.writeString(mediaTirosLibres);
        dest.writeInt(tirosDeDosAcertados);
        dest.writeInt(tirosDeDosIntentados);
        dest.writeString(mediaTirosDeDos);
        dest.writeInt(tirosDeTresAcertados);
        dest.writeInt(tirosDeTresIntentados);
        dest.writeString(mediaTirosDeTres);
        dest.writeInt(rebotes);
        dest.writeInt(asistencias);
        dest.writeInt(robos);
        dest.writeInt(tapones);
        dest.writeInt(perdidas);
        dest.writeInt(faltas);
        // ultimos10 closes the Parcel, so the constructor must read it after faltas.
        dest.writeString(ultimos10);

    }
}
