/*
 * Holds one basketball player's live statistics: two flags, a set of integer counters, three text
 * averages and a played-time string, read and written only through getters and setters with
 * nothing computed inside the class. To pass between Android components the object is flattened by
 * writeToParcel and rebuilt by the Parcel constructor, which CREATOR calls. Those two methods must
 * handle the same fields in the same order, because a Parcel carries no field names and each read
 * simply takes the next value written.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;
import android.os.Parcelable;

public class EstadisticasJugadorBaloncesto implements Parcelable {

    /**
     * Public key names, one per statistic; the class stores only the values, and these strings are
     * not read anywhere in it.
     */
    public static final String ESTA_JUGANDO = "jugando";
    public static final String ES_TITULAR = "cincoInicial";
    public static final String PUNTOS = "puntos";
    public static final String TIEMPO_JUGADO = "tiempoJugado";
    public static final String TIROS_LIBRES_ACERTADOS = "tiro1OK";
    public static final String TIROS_LIBRES_INTENTADOS = "tiro1KO";
    public static final String TIROS_LIBRES_MEDIA = "mediaTiro1";
    public static final String TIROS_CAMPO_ACERTADOS = "tiro2OK";
    public static final String TIROS_CAMPO_INTENTADOS = "tiro2KO";
    public static final String TIROS_CAMPO_MEDIA = "mediaTiro2";
    public static final String TRIPLES_ACERTADOS = "tiro3OK";
    public static final String TRIPLES_INTENTADOS = "tiro3KO";
    public static final String TRIPLES_MEDIA = "mediaTiro3";
    public static final String REBOTES = "rebotes";
    public static final String ASISTENCIAS = "asistencias";
    public static final String ROBOS = "robos";
    public static final String TAPONES = "tapones";
    public static final String PERDIDAS = "perdidasBalon";
    public static final String FALTAS = "faltasCometidas";

    /**
     * Plain booleans default to false and cannot be null; each is sent through the Parcel as a
     * single byte.
     */
    protected boolean estaJugando;
    protected boolean esTitular;
    /**
     * Counters are boxed Integers, so a setter can store null, but writeToParcel unboxes every one
     * of them and would then throw NullPointerException.
     */
    protected Integer puntos;
    protected Integer tirosLibresAcertados;
    protected Integer tirosLibresIntentados;
    /**
     * The averages are kept as text exactly as supplied and are never derived from the made and
     * attempted counts; they stay null until a setter runs.
     */
    protected String mediaTirosLibres;
    protected Integer tirosDeDosAcertados;
    protected Integer tirosDeDosIntentados;
    protected String mediaTirosDeDos;
    protected Integer tirosDeTresAcertados;
    protected Integer tirosDeTresIntentados;
    protected String mediaTirosDeTres;
    protected Integer rebotes;
    protected Integer asistencias;
    protected Integer robos;
    protected Integer tapones;
    protected Integer perdidas;
    protected Integer faltas;
    /**
     * Played time is text and is left null by both the default constructor and any setter that is
     * never called.
     */
    protected String tiempoJugado;

    /**
     * Every counter starts at 0 so that a freshly built object can be parceled at once without
     * unboxing a null; the string fields remain null, which writeString accepts.
     */
    public EstadisticasJugadorBaloncesto() {
        estaJugando = false;
        esTitular = false;
        puntos = 0;
        tirosLibresAcertados = 0;
        tirosLibresIntentados = 0;
        tirosDeDosAcertados = 0;
        tirosDeDosIntentados = 0;
        tirosDeTresAcertados = 0;
        tirosDeTresIntentados = 0;
        rebotes = 0;
        asistencias = 0;
        robos = 0;
        tapones = 0;
        perdidas = 0;
        faltas = 0;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. For example, after the two flag
     * bytes and the points int, the fourth value is the played-time string, not the free-throw
     * count. Inserting or reordering a field on only one side shifts every later read.
     */
    public EstadisticasJugadorBaloncesto(Parcel in) {
        estaJugando = false;
        esTitular = false;
        puntos = 0;
        tirosLibresAcertados = 0;
        tirosLibresIntentados = 0;
        tirosDeDosAcertados = 0;
        tirosDeDosIntentados = 0;
        tirosDeTresAcertados = 0;
        tirosDeTresIntentados = 0;
        rebotes = 0;
        asistencias = 0;
        robos = 0;
        tapones = 0;
        perdidas = 0;
        faltas = 0;
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel writes for each
        // flag.
        estaJugando = in.readByte() != 0;
        esTitular = in.readByte() != 0;
        puntos = in.readInt();
        // Played time comes fourth in the Parcel even though it is declared last among the fields.
        tiempoJugado = in.readString();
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
    }

    public boolean isEstaJugando() {
        return estaJugando;
    }

    public void setEstaJugando(boolean estaJugando) {
        this.estaJugando = estaJugando;
    }

    public boolean esTitular() {
        return esTitular;
    }

    public void setEsTitular(boolean esTitular) {
        this.esTitular = esTitular;
    }

    public Integer getPuntos() {
        return puntos;
    }

    public void setPuntos(Integer puntos) {
        this.puntos = puntos;
    }

    public String getTiempoJugado() {
        return tiempoJugado;
    }

    public void setTiempoJugado(String tiempoJugado) {
        this.tiempoJugado = tiempoJugado;
    }

    public Integer getTirosLibresAcertados() {
        return tirosLibresAcertados;
    }

    public void setTirosLibresAcertados(Integer tirosLibresAcertados) {
        this.tirosLibresAcertados = tirosLibresAcertados;
    }

    public Integer getTirosLibresIntentados() {
        return tirosLibresIntentados;
    }

    public void setTirosLibresIntentados(Integer tirosLibresIntentados) {
        this.tirosLibresIntentados = tirosLibresIntentados;
    }

    public String getMediaTirosLibres() {
        return mediaTirosLibres;
    }

    public void setMediaTirosLibres(String mediaTirosLibres) {
        this.mediaTirosLibres = mediaTirosLibres;
    }

    public Integer getTirosDeDosAcertados() {
        return tirosDeDosAcertados;
    }

    public void setTirosDeDosAcertados(Integer tirosDeDosAcertados) {
        this.tirosDeDosAcertados = tirosDeDosAcertados;
    }

    public Integer getTirosDeDosIntentados() {
        return tirosDeDosIntentados;
    }

    public void setTirosDeDosIntentados(Integer tirosDeDosIntentados) {
        this.tirosDeDosIntentados = tirosDeDosIntentados;
    }

    public String getMediaTirosDeDos() {
        return mediaTirosDeDos;
    }

    public void setMediaTirosDeDos(String mediaTirosDeDos) {
        this.mediaTirosDeDos = mediaTirosDeDos;
    }

    public Integer getTirosDeTresAcertados() {
        return tirosDeTresAcertados;
    }

    public void setTirosDeTresAcertados(Integer tirosDeTresAcertados) {
        this.tirosDeTresAcertados = tirosDeTresAcertados;
    }

    public Integer getTirosDeTresIntentados() {
        return tirosDeTresIntentados;
    }

    public void setTirosDeTresIntentados(Integer tirosDeTresIntentados) {
        this.tirosDeTresIntentados = tirosDeTresIntentados;
    }

    public String getMediaTirosDeTres() {
        return mediaTirosDeTres;
    }

    public void setMediaTirosDeTres(String mediaTirosDeTres) {
        this.mediaTirosDeTres = mediaTirosDeTres;
    }

    public Integer getRebotes() {
        return rebotes;
    }

    public void setRebotes(Integer rebotes) {
        this.rebotes = rebotes;
    }

    public Integer getAsistencias() {
        return asistencias;
    }

    public void setAsistencias(Integer asistencias) {
        this.asistencias = asistencias;
    }

    public Integer getRobos() {
        return robos;
    }

    public void setRobos(Integer robos) {
        this.robos = robos;
    }

    public Integer getTapones() {
        return tapones;
    }

    public void setTapones(Integer tapones) {
        this.tapones = tapones;
    }

    public Integer getPerdidas() {
        return perdidas;
    }

    public void setPerdidas(Integer perdidas) {
        this.perdidas = perdidas;
    }

    public Integer getFaltas() {
        return faltas;
    }

    /**
     * Unlike the other counter setters this one takes a primitive int, so it cannot store a null
     * foul count.
     */
    public void setFaltas(int faltas) {
        this.faltas = faltas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is: two flag bytes, points, played time, then made, attempted and average
        // for each of the three shot types, then the five remaining counters; the Parcel
        // constructor reads them back in this sequence.
        dest.writeByte((byte) (estaJugando ? 1 : 0));
        dest.writeByte((byte) (esTitular ? 1 : 0));
        // Unboxing here needs a non-null value, so each Integer field must hold a number before
        // the object is parceled.
        dest.writeInt(puntos);
        dest.writeString(tiempoJugado);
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
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<EstadisticasJugadorBaloncesto> CREATOR = new Creator<EstadisticasJugadorBaloncesto>() {
        @Override
        public EstadisticasJugadorBaloncesto createFromParcel(Parcel in) {
            return new EstadisticasJugadorBaloncesto(in);
        }

        @Override
        public EstadisticasJugadorBaloncesto[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel framework then
            // fills.
            return new EstadisticasJugadorBaloncesto[size];
        }
    };

}
