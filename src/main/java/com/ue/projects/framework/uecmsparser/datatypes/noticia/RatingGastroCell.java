/*
 * Extends RatingCell with localidad, precio and four partial scores as floats. In a Parcel the
 * parent's nombre, valoracion and genero come first, then localidad, precio and the four scores.
 * All fields are final, so a cell never changes once it is built here or rebuilt from a Parcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;

/**
 * Restaurant review: overall score and the four partial scores, on the rating scale.
 */
public class RatingGastroCell extends RatingCell {

    private final String localidad;
    private final String precio;
    private final float valoracionCocina;
    private final float valoracionBodega;
    private final float valoracionServicio;
    private final float valoracionDecoracion;

    /**
     * The four partial scores follow the overall one in the order cocina, bodega, servicio,
     * decoracion. All are floats, so a call that swaps two of them still compiles.
     */
    public RatingGastroCell(String nombre, float valoracion, String genero, String localidad, String precio, float valoracionCocina, float valoracionBodega, float valoracionServicio, float valoracionDecoracion) {
        super(nombre, valoracion, genero);
        this.localidad = localidad;
        this.precio = precio;
        this.valoracionCocina = valoracionCocina;
        this.valoracionBodega = valoracionBodega;
        this.valoracionServicio = valoracionServicio;
        this.valoracionDecoracion = valoracionDecoracion;
    }

    protected RatingGastroCell(Parcel in) {
        // Must run before the reads below, because RatingCell consumes the first three values.
        super(in);
        localidad = in.readString();
        precio = in.readString();
        // The four floats are read in the order they were written. They share a type, so a swapped
        // pair would not fail; it would put, say, the bodega score into valoracionCocina.
        valoracionCocina = in.readFloat();
        valoracionBodega = in.readFloat();
        valoracionServicio = in.readFloat();
        valoracionDecoracion = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(localidad);
        dest.writeString(precio);
        dest.writeFloat(valoracionCocina);
        dest.writeFloat(valoracionBodega);
        dest.writeFloat(valoracionServicio);
        dest.writeFloat(valoracionDecoracion);
    }

    public static final Creator<RatingGastroCell> CREATOR = new Creator<RatingGastroCell>() {
        @Override
        public RatingGastroCell createFromParcel(Parcel in) {
            return new RatingGastroCell(in);
        }

        @Override
        public RatingGastroCell[] newArray(int size) {
            return new RatingGastroCell[size];
        }
    };

    public String getLocalidad() {
        return localidad;
    }

    public String getPrecio() {
        return precio;
    }

    public float getValoracionCocina() {
        return valoracionCocina;
    }

    public float getValoracionBodega() {
        return valoracionBodega;
    }

    public float getValoracionServicio() {
        return valoracionServicio;
    }

    public float getValoracionDecoracion() {
        return valoracionDecoracion;
    }
}
