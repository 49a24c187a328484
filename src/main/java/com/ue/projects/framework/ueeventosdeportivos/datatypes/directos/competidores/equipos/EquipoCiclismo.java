/*
 * Extends the base competitor with a cycling team's code, director and co-director. These are
 * parcelled after the base fields, so the Parcel constructor and writeToParcel must stay in step.
 * equals compares only these three extra values. Inside this class the ID constant is "number",
 * which hides the base ID key.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

public class EquipoCiclismo extends Competidor implements Parcelable {

    /**********************
     * Constantes
     **********************/
    public static final String ID = "number";
    public static final String CODIGO = "code";
    public static final String EQUIPO = "team";
    public static final String DIRECTOR = "director";
    public static final String CODIRECTOR = "codirector";


    /**********************
     * Variables
     **********************/
    protected String codigo;
    protected String director;
    protected String codirector;


    /**********************
     * Constructor
     **********************/
    public EquipoCiclismo(String id, String nombre) {
        super(id, nombre);
    }

    /**********************
     * Constructor Parcelable
     **********************/
    protected EquipoCiclismo(Parcel in) {
        // super(in) must run first because the base fields come before these three in the parcel.
        super(in);
        codigo = in.readString();
        director = in.readString();
        codirector = in.readString();
    }

    public static final Creator<EquipoCiclismo> CREATOR = new Creator<EquipoCiclismo>() {
        @Override
        public EquipoCiclismo createFromParcel(Parcel in) {
            return new EquipoCiclismo(in);
        }

        @Override
        public EquipoCiclismo[] newArray(int size) {
            return new EquipoCiclismo[size];
        }
    };


    /**********************
     * Getters y Setters
     **********************/
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCodirector() {
        return codirector;
    }

    public void setCodirector(String codirector) {
        this.codirector = codirector;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are written before the team fields, matching the read order in the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(codigo);
        dest.writeString(director);
        dest.writeString(codirector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof EquipoCiclismo))
            return false;

        String codigoCompetidor = ((EquipoCiclismo) o).getCodigo();
        String directorCompetidor = ((EquipoCiclismo) o).getDirector();
        String codirectorCompetidor = ((EquipoCiclismo) o).getCodirector();

        // Id, name and the other base fields are not compared, so two teams with the same code,
        // director and co-director are equal even when their ids differ. Null values match each
        // other through TextUtils.equals.
        return TextUtils.equals(this.codigo, codigoCompetidor)
                && TextUtils.equals(this.director, directorCompetidor)
                && TextUtils.equals(this.codirector, codirectorCompetidor);
    }

}
