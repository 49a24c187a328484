/*
 * Holds the title and subtitle that head a key-points box, given directly by the caller rather
 * than parsed from HTML, and carries them across a Parcel. There is no no-arg constructor:
 * instances come from the two-argument constructor or from CREATOR. writeToParcel writes the
 * parent state, then title, then subtitle, the order the Parcel constructor reads back.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * The heading of a key points box.
 */
public class ElementClavesTitle extends ParagraphElement {

    private String title;
    private String subtitle;

    /**
     * Both values are stored as given, with no tag stripping.
     */
    public ElementClavesTitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    protected ElementClavesTitle(Parcel in) {
        super(in);
        title = in.readString();
        subtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    public static final Creator<ElementClavesTitle> CREATOR = new Creator<ElementClavesTitle>() {
        @Override
        public ElementClavesTitle createFromParcel(Parcel in) {
            return new ElementClavesTitle(in);
        }

        @Override
        public ElementClavesTitle[] newArray(int size) {
            return new ElementClavesTitle[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
