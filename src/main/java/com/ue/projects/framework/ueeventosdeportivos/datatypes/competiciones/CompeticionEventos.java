/*
 * Extends Competicion with a round's events plus four text fields and an int, and carries them all
 * through a Parcel. The parcel constructor reads the superclass block first, then the list, the
 * four strings and the int in exactly the order writeToParcel writes them; a new field has to be
 * added at the same place in both methods.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;

import java.util.ArrayList;

/**
 * A competition with the events of one round (matches, grands prix, stages) and the data the
 * results menu gives for it (description feed, analytics and ad ids).
 */
public class CompeticionEventos extends Competicion implements Parcelable {

    /**
     * Created before the parcel constructor body runs, so readList appends the parcelled events
     * into this list rather than replacing it; setEventos swaps in the caller's list itself.
     */
    private ArrayList<EventoDeportivo> eventos = new ArrayList<>();
    private String urlDescripcion;
    private String idAnalitica;
    private String idParent;
    private String modeloDfp;
    /**
     * Stays 0 until setCurrentEvent or the parcel sets it.
     */
    private int currentEvent;

    public static final Creator<CompeticionEventos> CREATOR = new Creator<CompeticionEventos>() {
        @Override
        public CompeticionEventos createFromParcel(Parcel in) {
            return new CompeticionEventos(in);
        }

        @Override
        public CompeticionEventos[] newArray(int size) {
            return new CompeticionEventos[size];
        }
    };

    public CompeticionEventos(String id) {
        super(id);
    }

    protected CompeticionEventos(Parcel in) {
        super(in);
        // Element types are resolved with EventoDeportivo's class loader, so each parcelled event
        // is rebuilt as whatever Parcelable class was written for it.
        in.readList(eventos, EventoDeportivo.class.getClassLoader());
        urlDescripcion = in.readString();
        idAnalitica = in.readString();
        idParent = in.readString();
        modeloDfp = in.readString();
        currentEvent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(eventos);
        dest.writeString(urlDescripcion);
        dest.writeString(idAnalitica);
        dest.writeString(idParent);
        dest.writeString(modeloDfp);
        dest.writeInt(currentEvent);
    }

    /**
     * Returns the live list, so addEvento and any change a caller makes to the returned list
     * affect the same object.
     */
    public ArrayList<EventoDeportivo> getEventos() {
        return eventos;
    }

    public void setEventos(ArrayList<EventoDeportivo> eventos) {
        this.eventos = eventos;
    }

    public void addEvento(EventoDeportivo evento) {
        eventos.add(evento);
    }

    public String getUrlDescripcion() {
        return urlDescripcion;
    }

    public void setUrlDescripcion(String urlDescripcion) {
        this.urlDescripcion = urlDescripcion;
    }

    public String getIdAnalitica() {
        return idAnalitica;
    }

    public void setIdAnalitica(String idAnalitica) {
        this.idAnalitica = idAnalitica;
    }

    public String getIdParent() {
        return idParent;
    }

    public void setIdParent(String idParent) {
        this.idParent = idParent;
    }

    public String getModeloDfp() {
        return modeloDfp;
    }

    public void setModeloDfp(String modeloDfp) {
        this.modeloDfp = modeloDfp;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

    public void setCurrentEvent(int currentEvent) {
        this.currentEvent = currentEvent;
    }
}
