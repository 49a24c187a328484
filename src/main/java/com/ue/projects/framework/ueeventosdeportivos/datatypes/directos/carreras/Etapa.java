/*
 * Extends EventoDeportivo with a stage's competition, finish city, stage results and general
 * classification, and fills them either from a Parcel or from a map of loaded data. completaEvento
 * lets the superclass take its part of the map first, then takes the three keyed entries;
 * copyValue merges another loaded copy field by field, preferring that copy's non-null values.
 * Parcel data follow the superclass block in a fixed order.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Ciclista;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A cycling stage: the finish city, the stage results and the general classification after it.
 */
public class Etapa extends EventoDeportivo implements Parcelable {

    /**
     * Keys that completaEvento looks up in the event data map; the competition value must be a
     * Competicion and the other two values lists of Ciclista.
     */
    public static final String COMPETICION = "competicion";
    public static final String RESULTADOS = "resultados";
    public static final String CLASIFICACION = "clasificacion";

    private Competicion competicion;
    private String ciudad;
    /**
     * No initial list: both stay null until set or filled from a parcel or map.
     */
    private ArrayList<Ciclista> resultados;
    private ArrayList<Ciclista> clasificacionGeneral;

    public static final Creator<Etapa> CREATOR = new Creator<Etapa>() {
        @Override
        public Etapa createFromParcel(Parcel in) {
            return new Etapa(in);
        }

        @Override
        public Etapa[] newArray(int size) {
            return new Etapa[size];
        }
    };

    public Etapa(String id) {
        super(id);
    }

    protected Etapa(Parcel in) {
        super(in);
        // The competition is written with its class name, so a Competicion subclass such as
        // CompeticionEventos is rebuilt as that subclass.
        competicion = in.readParcelable(Competicion.class.getClassLoader());
        ciudad = in.readString();
        resultados = in.createTypedArrayList(Ciclista.CREATOR);
        clasificacionGeneral = in.createTypedArrayList(Ciclista.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(competicion, flags);
        dest.writeString(ciudad);
        dest.writeTypedList(resultados);
        dest.writeTypedList(clasificacionGeneral);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Etapa completaEvento(HashMap<String, Object> eventData) {
        super.completaEvento(eventData);
        // containsKey is used instead of a null check, so a key present with a null value clears
        // the field. A value of another type makes the Competicion cast throw ClassCastException,
        // while the list casts are unchecked, so wrong element types only fail when an element is
        // used.
        if (eventData.containsKey(COMPETICION)) competicion = (Competicion) eventData.get(COMPETICION);
        if (eventData.containsKey(RESULTADOS)) resultados = (ArrayList<Ciclista>) eventData.get(RESULTADOS);
        if (eventData.containsKey(CLASIFICACION)) clasificacionGeneral = (ArrayList<Ciclista>) eventData.get(CLASIFICACION);
        // Returning this allows chained calls.
        return this;
    }

    /**
     * Takes every value the other stage (a fuller load of the same one) holds; keeps its own where
     * the other has none.
     */
    public Etapa copyValue(Etapa other) {
        // A null source leaves this stage unchanged.
        if (other == null) return this;
        if (other.getNombre() != null) nombre = other.getNombre();
        if (other.getFecha() != null) fecha = other.getFecha();
        if (other.getEstado() != null) estado = other.getEstado();
        if (other.getCanalTv() != null) canalTv = other.getCanalTv();
        if (other.getUrlWeb() != null) urlWeb = other.getUrlWeb();
        if (other.competicion != null) competicion = other.competicion;
        if (other.ciudad != null) ciudad = other.ciudad;
        // The lists are shared, not copied, so later changes through either stage show in both.
        if (other.resultados != null) resultados = other.resultados;
        if (other.clasificacionGeneral != null) clasificacionGeneral = other.clasificacionGeneral;
        return this;
    }

    public Competicion getCompeticion() {
        return competicion;
    }

    public void setCompeticion(Competicion competicion) {
        this.competicion = competicion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public ArrayList<Ciclista> getResultados() {
        return resultados;
    }

    public void setResultados(ArrayList<Ciclista> resultados) {
        this.resultados = resultados;
    }

    public ArrayList<Ciclista> getClasificacionGeneral() {
        return clasificacionGeneral;
    }

    public void setClasificacionGeneral(ArrayList<Ciclista> clasificacionGeneral) {
        this.clasificacionGeneral = clasificacionGeneral;
    }
}
