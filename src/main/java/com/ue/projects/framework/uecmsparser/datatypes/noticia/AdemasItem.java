/*
 * A mutable holder of three strings, filled through its setters. It is copied across a Parcel,
 * written and read back in the order titulo, enlace, cintillo.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A "see also" link shown under an item.
 */
public class AdemasItem implements Parcelable {

    private String titulo;
    private String enlace;
    private String cintillo;

    /**
     * All three fields stay null until the setters run.
     */
    public AdemasItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. All three are strings, so swapping two
     * lines would still run but would mix up the values.
     */
    protected AdemasItem(Parcel in) {
        titulo = in.readString();
        enlace = in.readString();
        cintillo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titulo);
        dest.writeString(enlace);
        dest.writeString(cintillo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds objects through this public static field, which must keep the name CREATOR.
     */
    public static final Creator<AdemasItem> CREATOR = new Creator<AdemasItem>() {
        @Override
        public AdemasItem createFromParcel(Parcel in) {
            return new AdemasItem(in);
        }

        @Override
        public AdemasItem[] newArray(int size) {
            return new AdemasItem[size];
        }
    };

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getEnlace() {
        return enlace;
    }

    public void setEnlace(String enlace) {
        this.enlace = enlace;
    }

    public String getCintillo() {
        return cintillo;
    }

    public void setCintillo(String cintillo) {
        this.cintillo = cintillo;
    }

}
