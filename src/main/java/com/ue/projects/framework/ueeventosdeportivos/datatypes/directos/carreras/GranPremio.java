/*
 * Holds one motor race on top of the base sports event, adding circuit, country, timings URL, lap
 * counters, phase, the race results and the drivers' and teams' standings. An instance is filled
 * in one of three ways. completaEvento copies from a keyed map, the CREATOR rebuilds it from a
 * Parcel, and copyValue merges another instance of the same race into this one. The Parcel read
 * and write sequences must match exactly, with the superclass fields first on both sides. Lists
 * are held by reference: setters and copyValue store the list they are given, not a copy.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.carreras;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoMotor;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.jugadores.Piloto;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A motor race (grand prix session): circuit, laps, the race results and the drivers' and teams'
 * standings after it.
 */
public class GranPremio extends EventoDeportivo implements Parcelable {

    /**
     * Keys that completaEvento looks up in its map. The value under each key must have the type of
     * the field it fills, or the cast fails. CLASIFICACION_PILOTOS fills clasificacionGeneral.
     * pais, vueltaActual, vueltaTotal and phase have no key, so only setters, a Parcel or
     * copyValue can set them.
     */
    public static final String CIRCUITO = "nombreCircuitoCarrera";
    public static final String TIEMPOS = "tiemposDirecto";
    public static final String COMPETICION = "competicion";
    public static final String RESULTADOS = "resultados";
    public static final String CLASIFICACION_PILOTOS = "clasificacionPilotos";
    public static final String CLASIFICACION_EQUIPOS = "clasificacionEquipos";

    private Competicion competicion;
    private String circuito;
    private String pais;
    private String tiemposUrl;
    /**
     * Lap counters are kept as text exactly as received; nothing here parses them or checks that
     * the current lap is at most the total.
     */
    private String vueltaActual;
    private String vueltaTotal;
    private String phase;
    /**
     * resultados holds this race's finishing order and clasificacionGeneral holds the drivers'
     * standings after it. Both stay null until filled.
     */
    private ArrayList<Piloto> resultados;
    private ArrayList<Piloto> clasificacionGeneral;
    private ArrayList<EquipoMotor> clasificacionEquipos;

    /**
     * Parcel readers such as readParcelable and createTypedArrayList use this to rebuild the
     * object through the protected Parcel constructor.
     */
    public static final Creator<GranPremio> CREATOR = new Creator<GranPremio>() {
        @Override
        public GranPremio createFromParcel(Parcel in) {
            return new GranPremio(in);
        }

        @Override
        public GranPremio[] newArray(int size) {
            return new GranPremio[size];
        }
    };

    public GranPremio(String id) {
        super(id);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and super(in) first consumes
     * the base event's fields. Reordering either side alone shifts every later value into the
     * wrong field. A list that was written as null comes back as null from createTypedArrayList.
     */
    protected GranPremio(Parcel in) {
        super(in);
        // Passes Competicion's class loader so the concrete Parcelable class stored in the parcel
        // can be found when reading.
        competicion = in.readParcelable(Competicion.class.getClassLoader());
        circuito = in.readString();
        pais = in.readString();
        tiemposUrl = in.readString();
        vueltaActual = in.readString();
        vueltaTotal = in.readString();
        phase = in.readString();
        resultados = in.createTypedArrayList(Piloto.CREATOR);
        clasificacionGeneral = in.createTypedArrayList(Piloto.CREATOR);
        clasificacionEquipos = in.createTypedArrayList(EquipoMotor.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null competicion is written as a null marker and read back as null, so the field may
        // stay unset across a Parcel round trip.
        dest.writeParcelable(competicion, flags);
        dest.writeString(circuito);
        dest.writeString(pais);
        dest.writeString(tiemposUrl);
        dest.writeString(vueltaActual);
        dest.writeString(vueltaTotal);
        dest.writeString(phase);
        dest.writeTypedList(resultados);
        dest.writeTypedList(clasificacionGeneral);
        dest.writeTypedList(clasificacionEquipos);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GranPremio completaEvento(HashMap<String, Object> eventData) {
        super.completaEvento(eventData);
        if (eventData.containsKey(CIRCUITO)) circuito = (String) eventData.get(CIRCUITO);
        if (eventData.containsKey(TIEMPOS)) tiemposUrl = (String) eventData.get(TIEMPOS);
        if (eventData.containsKey(COMPETICION)) competicion = (Competicion) eventData.get(COMPETICION);
        if (eventData.containsKey(RESULTADOS)) resultados = (ArrayList<Piloto>) eventData.get(RESULTADOS);
        if (eventData.containsKey(CLASIFICACION_PILOTOS)) clasificacionGeneral = (ArrayList<Piloto>) eventData.get(CLASIFICACION_PILOTOS);
        if (eventData.containsKey(CLASIFICACION_EQUIPOS)) clasificacionEquipos = (ArrayList<EquipoMotor>) eventData.get(CLASIFICACION_EQUIPOS);
        return this;
    }

    /**
     * Takes every value the other race (a fuller load of the same one) holds; keeps its own where
     * the other has none.
     */
    public GranPremio copyValue(GranPremio other) {
        // A null argument leaves this unchanged. Each field is taken only when the other's value
        // is non-null, so a merge can fill or replace values but never clear them. For example, if
        // this has circuito "A" and pais "B", and the other has circuito null and pais "C", the
        // result has circuito "A" and pais "C". The id is not touched. Lists end up shared with
        // the other instance rather than copied.
        if (other == null) return this;
        if (other.getNombre() != null) nombre = other.getNombre();
        if (other.getFecha() != null) fecha = other.getFecha();
        if (other.getEstado() != null) estado = other.getEstado();
        if (other.getCanalTv() != null) canalTv = other.getCanalTv();
        if (other.getUrlWeb() != null) urlWeb = other.getUrlWeb();
        if (other.getNarracion() != null) narracion = other.getNarracion();
        if (other.competicion != null) competicion = other.competicion;
        if (other.circuito != null) circuito = other.circuito;
        if (other.pais != null) pais = other.pais;
        if (other.tiemposUrl != null) tiemposUrl = other.tiemposUrl;
        if (other.vueltaActual != null) vueltaActual = other.vueltaActual;
        if (other.vueltaTotal != null) vueltaTotal = other.vueltaTotal;
        if (other.phase != null) phase = other.phase;
        if (other.resultados != null) resultados = other.resultados;
        if (other.clasificacionGeneral != null) clasificacionGeneral = other.clasificacionGeneral;
        if (other.clasificacionEquipos != null) clasificacionEquipos = other.clasificacionEquipos;
        return this;
    }

    public Competicion getCompeticion() {
        return competicion;
    }

    public void setCompeticion(Competicion competicion) {
        this.competicion = competicion;
    }

    public String getCircuito() {
        return circuito;
    }

    public void setCircuito(String circuito) {
        this.circuito = circuito;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getTiemposUrl() {
        return tiemposUrl;
    }

    public void setTiemposUrl(String tiemposUrl) {
        this.tiemposUrl = tiemposUrl;
    }

    public String getVueltaActual() {
        return vueltaActual;
    }

    public void setVueltaActual(String vueltaActual) {
        this.vueltaActual = vueltaActual;
    }

    public String getVueltaTotal() {
        return vueltaTotal;
    }

    public void setVueltaTotal(String vueltaTotal) {
        this.vueltaTotal = vueltaTotal;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public ArrayList<Piloto> getResultados() {
        return resultados;
    }

    public void setResultados(ArrayList<Piloto> resultados) {
        this.resultados = resultados;
    }

    public ArrayList<Piloto> getClasificacionGeneral() {
        return clasificacionGeneral;
    }

    public void setClasificacionGeneral(ArrayList<Piloto> clasificacionGeneral) {
        this.clasificacionGeneral = clasificacionGeneral;
    }

    public ArrayList<EquipoMotor> getClasificacionEquipos() {
        return clasificacionEquipos;
    }

    public void setClasificacionEquipos(ArrayList<EquipoMotor> clasificacionEquipos) {
        this.clasificacionEquipos = clasificacionEquipos;
    }
}
