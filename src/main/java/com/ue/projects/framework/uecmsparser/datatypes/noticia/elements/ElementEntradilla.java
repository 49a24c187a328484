/*
 * Wraps an article's standfirst as one string, set by the constructor or the setter and written to
 * a Parcel after the parent's state.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * The standfirst of an article, shown under its headline.
 */
public class ElementEntradilla extends ParagraphElement {

    private String entradilla;

    /**
     * The text is stored as given; unlike the HTML-built elements, nothing is stripped here.
     */
    public ElementEntradilla(String entradilla) {
        this.entradilla = entradilla;
    }

    protected ElementEntradilla(Parcel in) {
        // Reads the single string that writeToParcel adds after super.
        super(in);
        entradilla = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(entradilla);
    }

    public static final Creator<ElementEntradilla> CREATOR = new Creator<ElementEntradilla>() {
        @Override
        public ElementEntradilla createFromParcel(Parcel in) {
            return new ElementEntradilla(in);
        }

        @Override
        public ElementEntradilla[] newArray(int size) {
            return new ElementEntradilla[size];
        }
    };

    public String getEntradilla() {
        return entradilla;
    }

    public void setEntradilla(String entradilla) {
        this.entradilla = entradilla;
    }
}
