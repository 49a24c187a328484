package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

/**
 * Motorsport team carrying a numeric position and points, both 0 until set.
 */
public class EquipoMotor extends Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String PUESTO = "rank";
    public static final String PUNTOS = "puntos";
    public static final String NOMBRE = "name";

    /**********************
     * Variables
     **********************/
    protected int puesto = 0;
    protected int puntos = 0;


    /**********************
     * Constructor
     **********************/
    public EquipoMotor(String id, String nombre) {
        super(id, nombre);
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected EquipoMotor(Parcel in) {
        super(in);
        // The position is read before the points, matching writeToParcel.
        this.puesto = in.readInt();
        this.puntos = in.readInt();
    }

    public static final Creator<EquipoMotor> CREATOR = new Creator<EquipoMotor>() {
        @Override
        public EquipoMotor createFromParcel(Parcel in) {
            return new EquipoMotor(in);
        }

        @Override
        public EquipoMotor[] newArray(int size) {
            return new EquipoMotor[size];
        }
    };


    /**********************
     * Getters y Setters
     **********************/
    public int getPuesto() {
        return puesto;
    }

    public void setPuesto(int puesto) {
        this.puesto = puesto;
    }

    public Integer getPuntos() {
        return puntos;
    }

    /**
     * The value is unboxed into an int, so passing null throws NullPointerException.
     */
    public void setPuntos(Integer puntos) {
        this.puntos = puntos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.puesto);
        dest.writeInt(this.puntos);
    }

    /**
     * Only the position and points are compared, so any two teams with equal numbers are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EquipoMotor))
            return false;

        int puesto1 = ((EquipoMotor) o).getPuesto();
        int puntos1 = ((EquipoMotor) o).getPuntos();

        return this.puesto == puesto1 && this.puntos == puntos1;
    }

}
