/*
 * Holds a subheading as plain text, made by stripping all tags from an HTML fragment or read back
 * from a Parcel.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

/**
 * A subheading inside the body. Built from HTML, it keeps only the heading's text.
 */
public class ElementLadillo extends ParagraphElement {

    private String texto;

    public ElementLadillo() {
    }

    public ElementLadillo(String html) {
        // The whole fragment is stripped, not just one element, so any text outside the heading
        // tags also ends up in texto.
        this.texto = Utils.stripTags(html);
    }

    protected ElementLadillo(Parcel in) {
        super(in);
        // Reads the one string written after the parent state.
        texto = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(texto);
    }

    public static final Creator<ElementLadillo> CREATOR = new Creator<ElementLadillo>() {
        @Override
        public ElementLadillo createFromParcel(Parcel in) {
            return new ElementLadillo(in);
        }

        @Override
        public ElementLadillo[] newArray(int size) {
            return new ElementLadillo[size];
        }
    };

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
