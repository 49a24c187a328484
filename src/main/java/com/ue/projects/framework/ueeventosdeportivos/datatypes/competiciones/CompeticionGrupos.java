/*
 * Holds a competition split into groups: the list of groups, three position counts (leader, extra
 * and relegation) and a list of position colours, on top of the state kept by Competicion. An
 * instance is built either from an id or by reading a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, with the superclass data first.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.PosicionColor;

import java.util.ArrayList;
import java.util.List;

public class CompeticionGrupos extends Competicion implements Parcelable {

    public static final String POS_LIDER = "posiciones_lider";
    public static final String POS_EXTRA = "posiciones_extras";
    public static final String POS_DESCENSO = "posiciones_descenso";

    /**
     * Starts empty for objects built from an id. The Parcel constructor replaces it with whatever
     * was written, so a list written as null comes back as null, not empty.
     */
    private ArrayList<Grupo> grupos = new ArrayList<>();
    private int posicionesLider = 0;
    private int posicionesExtra = 0;
    private int posicionesDescenso = 0;
    private List<PosicionColor> mPosicionColor = new ArrayList<>();

    public static final Creator<CompeticionGrupos> CREATOR = new Creator<CompeticionGrupos>() {
        @Override
        public CompeticionGrupos createFromParcel(Parcel in) {
            return new CompeticionGrupos(in);
        }

        @Override
        public CompeticionGrupos[] newArray(int size) {
            return new CompeticionGrupos[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: superclass state, groups, the leader, extra
     * and relegation counts, then colours. Changing the order on one side only misreads every
     * later value.
     */
    protected CompeticionGrupos(Parcel parcel){
        super(parcel);
        grupos = parcel.createTypedArrayList(Grupo.CREATOR);

        this.posicionesLider = parcel.readInt();
        this.posicionesExtra = parcel.readInt();
        this.posicionesDescenso = parcel.readInt();

        mPosicionColor = parcel.createTypedArrayList(PosicionColor.CREATOR);
    }

    public CompeticionGrupos(String id){
        super(id);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers affect this object
     * and what it later parcels.
     */
    public List<PosicionColor> getPosicionColor() {
        return mPosicionColor;
    }

    public void setPosicionColor(List<PosicionColor> mPosicionColor) {
        this.mPosicionColor = mPosicionColor;
    }

    /**
     * Returns the live list; adding or removing groups here changes what writeToParcel will write.
     */
    public ArrayList<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(ArrayList<Grupo> grupos) {
        this.grupos = grupos;
    }

    public int getPosicionesLider() {
        return posicionesLider;
    }

    public void setPosicionesLider(int posicionesLider) {
        this.posicionesLider = posicionesLider;
    }

    public int getPosicionesExtra() {
        return posicionesExtra;
    }

    public void setPosicionesExtra(int posicionesExtra) {
        this.posicionesExtra = posicionesExtra;
    }

    public int getPosicionesDescenso() {
        return posicionesDescenso;
    }

    public void setPosicionesDescenso(int posicionesDescenso) {
        this.posicionesDescenso = posicionesDescenso;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The superclass data must go first because the Parcel constructor calls super(parcel)
        // before reading any field of this class.
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(grupos);
        parcel.writeInt(this.posicionesLider);
        parcel.writeInt(this.posicionesExtra);
        parcel.writeInt(this.posicionesDescenso);
        parcel.writeTypedList(mPosicionColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
