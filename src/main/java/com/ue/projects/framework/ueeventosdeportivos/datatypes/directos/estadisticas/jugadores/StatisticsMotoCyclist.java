/*
 * Adds no fields to EstadisticasPiloto. It exists so a parcel rebuilds this subclass type: its
 * CREATOR calls a constructor that hands the whole read to the superclass.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.estadisticas.jugadores;

import android.os.Parcel;

/**
 * A rider's position and time in a race result of the events API.
 */
public class StatisticsMotoCyclist extends EstadisticasPiloto {

    /**
     * Without this CREATOR, parcel readers asking for this type would have no way to produce it.
     */
    public static final Creator<StatisticsMotoCyclist> CREATOR = new Creator<StatisticsMotoCyclist>() {
        @Override
        public StatisticsMotoCyclist createFromParcel(Parcel in) {
            return new StatisticsMotoCyclist(in);
        }

        @Override
        public StatisticsMotoCyclist[] newArray(int size) {
            return new StatisticsMotoCyclist[size];
        }
    };

    public StatisticsMotoCyclist() {
    }

    protected StatisticsMotoCyclist(Parcel in) {
        super(in);
    }
}
