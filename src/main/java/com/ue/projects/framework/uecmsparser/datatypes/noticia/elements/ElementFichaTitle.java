/*
 * Holds the title and subtitle that head a fact sheet, passed in by the caller rather than parsed,
 * and round-trips them through a Parcel. It has the same shape as ElementClavesTitle but is a
 * separate type, so each CREATOR rebuilds its own class.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * The heading of a fact sheet.
 */
public class ElementFichaTitle extends ParagraphElement {

    private String title;
    private String subtitle;

    /**
     * Both values are stored as given, with no tag stripping.
     */
    public ElementFichaTitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    protected ElementFichaTitle(Parcel in) {
        // Reads the parent state first, then title, then subtitle, matching writeToParcel.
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

    public static final Creator<ElementFichaTitle> CREATOR = new Creator<ElementFichaTitle>() {
        @Override
        public ElementFichaTitle createFromParcel(Parcel in) {
            return new ElementFichaTitle(in);
        }

        @Override
        public ElementFichaTitle[] newArray(int size) {
            return new ElementFichaTitle[size];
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
