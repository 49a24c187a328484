/*
 * Pairs the home and away TeamLineup objects and parcels them as two nested parcelables, home
 * first. Each side is written with its class name and read back with TeamLineup's class loader, so
 * TeamLineup's own write and read order governs what lies inside each one.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The line-ups of both teams of a football match.
 */
public class MatchLineup implements Parcelable {

    private TeamLineup equipoLocal;
    private TeamLineup equipoVisitante;

    public static final Creator<MatchLineup> CREATOR = new Creator<MatchLineup>() {
        @Override
        public MatchLineup createFromParcel(Parcel in) {
            return new MatchLineup(in);
        }

        @Override
        public MatchLineup[] newArray(int size) {
            return new MatchLineup[size];
        }
    };

    /**
     * Either side may be passed as null; nothing in this class checks it.
     */
    public MatchLineup(TeamLineup equipoLocal, TeamLineup equipoVisitante) {
        this.equipoLocal = equipoLocal;
        this.equipoVisitante = equipoVisitante;
    }

    /**
     * Reads the two sides in the same home-then-away order writeToParcel uses; a side that was
     * null when written comes back null.
     */
    protected MatchLineup(Parcel in) {
        equipoLocal = in.readParcelable(TeamLineup.class.getClassLoader());
        equipoVisitante = in.readParcelable(TeamLineup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(equipoLocal, flags);
        dest.writeParcelable(equipoVisitante, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TeamLineup getEquipoLocal() {
        return equipoLocal;
    }

    public void setEquipoLocal(TeamLineup equipoLocal) {
        this.equipoLocal = equipoLocal;
    }

    public TeamLineup getEquipoVisitante() {
        return equipoVisitante;
    }

    public void setEquipoVisitante(TeamLineup equipoVisitante) {
        this.equipoVisitante = equipoVisitante;
    }
}
