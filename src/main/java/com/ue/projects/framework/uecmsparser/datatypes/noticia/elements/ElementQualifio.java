/*
 * Carries a contest's URL and the size of its frame, and passes them through a Parcel: the fields
 * of ParagraphElement first, then URL, width and height, written and read in that same order.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A Qualifio contest; width and height are the CSS sizes of its frame.
 */
public class ElementQualifio extends ParagraphElement {

    private String urlQualifio;
    private String width;
    private String height;

    /**
     * Width and height are set only through their setters; this constructor leaves them null, and
     * a null comes back as null after the Parcel round trip.
     */
    public ElementQualifio(String urlQualifio) {
        this.urlQualifio = urlQualifio;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same spot in
     * both, or every later value is read from the wrong place.
     */
    protected ElementQualifio(Parcel in) {
        super(in);
        urlQualifio = in.readString();
        width = in.readString();
        height = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(urlQualifio);
        dest.writeString(width);
        dest.writeString(height);
    }

    public static final Creator<ElementQualifio> CREATOR = new Creator<ElementQualifio>() {
        @Override
        public ElementQualifio createFromParcel(Parcel in) {
            return new ElementQualifio(in);
        }

        @Override
        public ElementQualifio[] newArray(int size) {
            return new ElementQualifio[size];
        }
    };

    public String getUrlQualifio() {
        return urlQualifio;
    }

    public void setUrlQualifio(String urlQualifio) {
        this.urlQualifio = urlQualifio;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
