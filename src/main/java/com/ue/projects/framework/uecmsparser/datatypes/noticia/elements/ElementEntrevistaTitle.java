/*
 * Holds an interview's heading as one string, set by the constructor or the setter and carried
 * across a Parcel after the parent's fields.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * The heading of an interview.
 */
public class ElementEntrevistaTitle extends ParagraphElement {

    private String title;

    /**
     * There is no no-arg constructor, so instances come from this constructor or from CREATOR.
     */
    public ElementEntrevistaTitle(String title) {
        this.title = title;
    }

    protected ElementEntrevistaTitle(Parcel in) {
        // Reads the single string that writeToParcel appends.
        super(in);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    public static final Creator<ElementEntrevistaTitle> CREATOR = new Creator<ElementEntrevistaTitle>() {
        @Override
        public ElementEntrevistaTitle createFromParcel(Parcel in) {
            return new ElementEntrevistaTitle(in);
        }

        @Override
        public ElementEntrevistaTitle[] newArray(int size) {
            return new ElementEntrevistaTitle[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
