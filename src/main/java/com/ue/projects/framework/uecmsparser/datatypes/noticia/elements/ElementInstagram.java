/*
 * Holds the URL of an embedded Instagram post, given to the constructor or the setter and carried
 * across a Parcel after the parent's state.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * An embedded Instagram post, by its URL.
 */
public class ElementInstagram extends ParagraphElement {

    private String url;

    public ElementInstagram() {
    }

    /**
     * The argument is stored unchanged; no id is extracted from it.
     */
    public ElementInstagram(String url) {
        this.url = url;
    }

    protected ElementInstagram(Parcel in) {
        // Reads the single string that writeToParcel adds.
        super(in);
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    public static final Creator<ElementInstagram> CREATOR = new Creator<ElementInstagram>() {
        @Override
        public ElementInstagram createFromParcel(Parcel in) {
            return new ElementInstagram(in);
        }

        @Override
        public ElementInstagram[] newArray(int size) {
            return new ElementInstagram[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
