/*
 * Adds a list of phases and a gender flag to Competicion and parcels them after the superclass
 * data. Phases go through the typed-list calls with Fase.CREATOR, so no class name is written per
 * element and the reader must use that same creator.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A competition played in phases (tennis rounds, cycling stages); hasGenero tells that its
 * results come separately for men and women.
 */
public class CompeticionFases extends Competicion implements Parcelable {

    private ArrayList<Fase> fases = new ArrayList<>();
    private boolean hasGenero;

    public static final Creator<CompeticionFases> CREATOR = new Creator<CompeticionFases>() {
        @Override
        public CompeticionFases createFromParcel(Parcel in) {
            return new CompeticionFases(in);
        }

        @Override
        public CompeticionFases[] newArray(int size) {
            return new CompeticionFases[size];
        }
    };

    public CompeticionFases(String id) {
        super(id);
    }

    protected CompeticionFases(Parcel in) {
        super(in);
        // Replaces the field with a new list; a list that was null when written comes back as
        // null, not empty.
        fases = in.createTypedArrayList(Fase.CREATOR);
        // The flag travels as an int: true is written as 1, false as 0, and any value other than 1
        // reads as false.
        hasGenero = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(fases);
        dest.writeInt(hasGenero ? 1 : 0);
    }

    public ArrayList<Fase> getFases() {
        return fases;
    }

    public void setFases(ArrayList<Fase> fases) {
        this.fases = fases;
    }

    public boolean getHasGenero() {
        return hasGenero;
    }

    public void setHasGenero(boolean hasGenero) {
        this.hasGenero = hasGenero;
    }
}
