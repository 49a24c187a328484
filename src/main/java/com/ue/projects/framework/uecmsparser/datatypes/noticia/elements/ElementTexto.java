/*
 * Wraps one string of body HTML and passes it through a Parcel after the fields of
 * ParagraphElement.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A piece of body text, kept as HTML.
 */
public class ElementTexto extends ParagraphElement {

    private String texto;

    /**
     * Leaves the text null until setTexto is called.
     */
    public ElementTexto() {
    }

    public ElementTexto(String texto) {
        this.texto = texto;
    }

    /**
     * Reads the text at the same point writeToParcel writes it, right after the parent's fields.
     */
    protected ElementTexto(Parcel in) {
        super(in);
        texto = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(texto);
    }

    public static final Creator<ElementTexto> CREATOR = new Creator<ElementTexto>() {
        @Override
        public ElementTexto createFromParcel(Parcel in) {
            return new ElementTexto(in);
        }

        @Override
        public ElementTexto[] newArray(int size) {
            return new ElementTexto[size];
        }
    };

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
