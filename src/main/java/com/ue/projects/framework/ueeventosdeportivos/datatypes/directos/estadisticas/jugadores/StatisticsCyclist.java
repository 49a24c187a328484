/*
 * Gives English-named accessors over the puesto and tiempo fields inherited from
 * EstadisticasCiclista, so both names reach the same stored values. Parcel reading is delegated to
 * the superclass constructor, and this class declares its own CREATOR so a parcel rebuilds this
 * subclass.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;

/**
 * A rider's place and time in a stage result, under the names of the events API.
 */
public class StatisticsCyclist extends EstadisticasCiclista {

    public static final Creator<StatisticsCyclist> CREATOR = new Creator<StatisticsCyclist>() {
        @Override
        public StatisticsCyclist createFromParcel(Parcel in) {
            return new StatisticsCyclist(in);
        }

        @Override
        public StatisticsCyclist[] newArray(int size) {
            return new StatisticsCyclist[size];
        }
    };

    public StatisticsCyclist() {
    }

    protected StatisticsCyclist(Parcel in) {
        super(in);
    }

    /**
     * Reads and writes the inherited puesto field directly; there is no separate copy, so a value
     * set here is the value the superclass holds.
     */
    public String getPlace() {
        return puesto;
    }

    public void setPlace(String place) {
        this.puesto = place;
    }

    public String getTime() {
        return tiempo;
    }

    public void setTime(String time) {
        this.tiempo = time;
    }
}
