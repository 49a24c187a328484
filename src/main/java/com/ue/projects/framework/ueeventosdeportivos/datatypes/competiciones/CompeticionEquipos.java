/*
 * Holds a competition's team list on top of the fields Competicion already carries, and moves both
 * through an Android Parcel. The subclass part is written after the superclass part and read back
 * in the same order, so the superclass constructor must consume exactly what its writeToParcel
 * produced.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

import java.util.ArrayList;
import java.util.List;

/**
 * A competition with the teams that play it.
 */
public class CompeticionEquipos extends Competicion implements Parcelable {

    /**
     * Starts empty so addEquipo works at once; field initializers run after super(in), so the
     * parcel constructor also finds this list ready for readList to fill.
     */
    private List<Competidor> equipos = new ArrayList<>();

    public static final Creator<CompeticionEquipos> CREATOR = new Creator<CompeticionEquipos>() {
        @Override
        public CompeticionEquipos createFromParcel(Parcel in) {
            return new CompeticionEquipos(in);
        }

        @Override
        public CompeticionEquipos[] newArray(int size) {
            return new CompeticionEquipos[size];
        }
    };

    public CompeticionEquipos(String id) {
        super(id);
    }

    protected CompeticionEquipos(Parcel in) {
        super(in);
        in.readList(equipos, Competidor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(equipos);
    }

    public List<Competidor> getEquipos() {
        return equipos;
    }

    public void setEquipos(List<Competidor> equipos) {
        this.equipos = equipos;
    }

    public void addEquipo(Competidor equipo) {
        equipos.add(equipo);
    }
}
