/*
 * Stores a sport's id, type and name together with its CompeticionEventos list, and carries all of
 * it across Android parcels. writeToParcel writes the three strings and then the list, and the
 * protected Parcel constructor must read them back in exactly that sequence. The list is handed
 * out and replaced by reference, so getCompeticiones, setCompeticiones and addCompeticion all act
 * on one shared list.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;

/**
 * A sport with its list of competitions. The list starts empty and is written to the parcel as an
 * untyped list.
 */
public class Deporte implements Parcelable {

    public static final String DEPORTES = "deportes";
    public static final String DEPORTE = "deporte";

    public static final String ID = "id";
    public static final String NOMBRE = "nombre";
    public static final String TIPO = "type";
    public static final String TIPO_DEPORTE = "tipo_contenido";

    private String id;
    private String tipo;
    private String nombre;
    /**
     * Initialised at declaration, so both public constructors and the Parcel constructor start
     * from a non-null empty list.
     */
    private ArrayList<CompeticionEventos> competiciones = new ArrayList<>();

    public static final Creator<Deporte> CREATOR = new Creator<Deporte>() {
        @Override
        public Deporte createFromParcel(Parcel in) {
            return new Deporte(in);
        }

        @Override
        public Deporte[] newArray(int size) {
            return new Deporte[size];
        }
    };

    /**
     * The read order id, nombre, tipo, competiciones must match writeToParcel. Note that nombre
     * comes before tipo in both methods.
     */
    protected Deporte(Parcel parcel) {
        this.id = parcel.readString();
        this.nombre = parcel.readString();
        this.tipo = parcel.readString();

        // readList appends to the existing list, which is empty here because the field initialiser
        // has already run.
        parcel.readList(this.competiciones, CompeticionEventos.class.getClassLoader());
    }

    /**
     * Leaves nombre and tipo null; both still parcel correctly because writeString accepts null.
     */
    public Deporte(String id){
        this.id = id;
    };

    public Deporte(String id, String nombre){
        this.id = id;
        this.nombre = nombre;
    };

    public String getId(){
        return this.id;
    };

    public void setId(String id) {
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNombre(){
        return this.nombre;
    };

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public ArrayList<CompeticionEventos> getCompeticiones() {
        return competiciones;
    }

    /**
     * Throws NullPointerException if setCompeticiones was given null.
     */
    public void addCompeticion(CompeticionEventos competicion) {
        this.competiciones.add(competicion);
    }

    public void setCompeticiones(ArrayList<CompeticionEventos> competiciones) {
        this.competiciones = competiciones;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nombre);
        dest.writeString(this.tipo);
        // writeList stores each element together with its type, which is why the reading side
        // passes the CompeticionEventos class loader to readList; the two calls must stay paired.
        dest.writeList(this.competiciones);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean iguales = true;

        if(this == obj) return true;
        if (!(obj instanceof Deporte)) return false;

        // All three strings must match, and the lists must be equal element by element in the same
        // order, using CompeticionEventos.equals. If this object's list is null, the result is
        // false for any other instance, even one that also holds a null list and identical
        // strings.
        if(!(TextUtils.equals(this.id, ((Deporte) obj).getId()) &&
                TextUtils.equals(this.tipo, ((Deporte) obj).getTipo()) &&
                TextUtils.equals(this.nombre, ((Deporte) obj).getNombre()) &&
                (this.competiciones != null && this.competiciones.equals(((Deporte) obj).getCompeticiones())))){
            return false;
        }

        return iguales;
    }
}
