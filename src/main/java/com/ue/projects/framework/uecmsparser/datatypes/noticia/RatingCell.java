package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;

/**
 * The score box of a review (film, record, restaurant): what is reviewed, its score and genre.
 * Each kind adds its own details and writes them after these three fields.
 */
public abstract class RatingCell extends CMSCell implements Parcelable {

    private final String nombre;
    private final float valoracion;
    private final String genero;

    /**
     * Fields are final and set once. Subclasses pass the three shared values here.
     */
    protected RatingCell(String nombre, float valoracion, String genero) {
        this.nombre = nombre;
        this.valoracion = valoracion;
        this.genero = genero;
    }

    /**
     * Reads nombre, valoracion, genero. Subclasses call this first and then read their own fields,
     * matching super.writeToParcel coming first.
     */
    protected RatingCell(Parcel in) {
        nombre = in.readString();
        valoracion = in.readFloat();
        genero = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeFloat(valoracion);
        dest.writeString(genero);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNombre() {
        return nombre;
    }

    public float getValoracion() {
        return valoracion;
    }

    public String getGenero() {
        return genero;
    }
}
