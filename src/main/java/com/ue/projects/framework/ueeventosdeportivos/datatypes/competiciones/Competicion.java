/*
 * Holds one competition: id, name, season, the current phase, group and round, three feed URLs and
 * an event total. Values come in through the setters or through completaCompeticion, which copies
 * from a map keyed by the five string constants. As a Parcelable it writes and reads all ten
 * fields in one fixed order, so it can pass between Android components. Equality compares only id,
 * name and season.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * A competition with its current phase, group and round and the URLs of its feeds. Base of the
 * competitions with events, groups, phases and teams.
 */
public class Competicion implements Parcelable {

    /**
     * Keys that completaCompeticion reads; the values must be Strings for the name and season and
     * Fase, Grupo and Jornada objects for the other three keys.
     */
    public static final String NOMBRE = "nombre";
    public static final String TEMPORADA = "temporada";
    public static final String FASE = "fase";
    public static final String GRUPO = "grupo";
    public static final String JORNADA = "jornada";

    protected String id;
    protected String nombre;
    protected String temporada;
    protected Fase fase;
    protected Grupo grupo;
    protected Jornada jornada;
    protected String urlActual;
    protected String urlJornada;
    protected String urlClasificacion;
    protected int numTotalEventos;

    /**
     * Always builds the base class; a subclass that adds fields needs its own creator to read them
     * back.
     */
    public static final Creator<Competicion> CREATOR = new Creator<Competicion>() {
        @Override
        public Competicion createFromParcel(Parcel in) {
            return new Competicion(in);
        }

        @Override
        public Competicion[] newArray(int size) {
            return new Competicion[size];
        }
    };

    /**
     * Only the id is set; the other references stay null and the event total stays 0 until filled.
     */
    public Competicion(String id) {
        this.id = id;
    }

    /**
     * Must read in exactly the order writeToParcel writes. The class loaders let the nested phase,
     * group and round be rebuilt, and a null written for any of them comes back as null.
     */
    protected Competicion(Parcel in) {
        id = in.readString();
        nombre = in.readString();
        temporada = in.readString();
        fase = in.readParcelable(Fase.class.getClassLoader());
        grupo = in.readParcelable(Grupo.class.getClassLoader());
        jornada = in.readParcelable(Jornada.class.getClassLoader());
        urlActual = in.readString();
        urlJornada = in.readString();
        urlClasificacion = in.readString();
        numTotalEventos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass that adds fields should call this first and then append its own, reading them
        // back in the same order.
        dest.writeString(id);
        dest.writeString(nombre);
        dest.writeString(temporada);
        dest.writeParcelable(fase, flags);
        dest.writeParcelable(grupo, flags);
        dest.writeParcelable(jornada, flags);
        dest.writeString(urlActual);
        dest.writeString(urlJornada);
        dest.writeString(urlClasificacion);
        dest.writeInt(numTotalEventos);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * Takes the name, season, phase, group and round found in the map (keys as in the feeds).
     */
    public Competicion completaCompeticion(HashMap<String, Object> datos) {
        // Keys that are absent keep their current value, while a key mapped to null clears the
        // field; a value of the wrong type throws ClassCastException. Returns this so the call can
        // be chained.
        if (datos.containsKey(NOMBRE)) nombre = (String) datos.get(NOMBRE);
        if (datos.containsKey(TEMPORADA)) temporada = (String) datos.get(TEMPORADA);
        if (datos.containsKey(FASE)) fase = (Fase) datos.get(FASE);
        if (datos.containsKey(GRUPO)) grupo = (Grupo) datos.get(GRUPO);
        if (datos.containsKey(JORNADA)) jornada = (Jornada) datos.get(JORNADA);
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTemporada() {
        return temporada;
    }

    public void setTemporada(String temporada) {
        this.temporada = temporada;
    }

    public Fase getFase() {
        return fase;
    }

    public void setFase(Fase fase) {
        this.fase = fase;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Jornada getJornada() {
        return jornada;
    }

    public void setJornada(Jornada jornada) {
        this.jornada = jornada;
    }

    public String getUrlActual() {
        return urlActual;
    }

    public void setUrlActual(String urlActual) {
        this.urlActual = urlActual;
    }

    public String getUrlJornada() {
        return urlJornada;
    }

    public void setUrlJornada(String urlJornada) {
        this.urlJornada = urlJornada;
    }

    public String getUrlClasificacion() {
        return urlClasificacion;
    }

    public void setUrlClasificacion(String urlClasificacion) {
        this.urlClasificacion = urlClasificacion;
    }

    public int getNumTotalEventos() {
        return numTotalEventos;
    }

    public void setNumTotalEventos(int numTotalEventos) {
        this.numTotalEventos = numTotalEventos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Competicion)) return false;
        Competicion other = (Competicion) o;
        // TextUtils.equals treats two nulls as equal, so two competitions with the same id and
        // null name and season are equal even when their phase or URLs differ.
        return TextUtils.equals(id, other.id) && TextUtils.equals(nombre, other.nombre)
                && TextUtils.equals(temporada, other.temporada);
    }
}
