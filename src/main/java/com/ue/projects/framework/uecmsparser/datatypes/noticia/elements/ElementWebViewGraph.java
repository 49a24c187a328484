/*
 * Holds what a web view needs to show a graphic: a URL, raw HTML, an optional subtitle and author,
 * and a flag. The four-argument constructor chains to the two-argument one for the content pair
 * and adds subtitle and author. The Parcel pair writes and reads the parent's fields, then the
 * four strings, then the flag, in that order.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * A graphic or player shown in a web view: by URL, by its own HTML, or both.
 */
public class ElementWebViewGraph extends ParagraphElement {

    private String contentUrl;
    private String contentHtml;
    private String subtitle;
    private String autor;
    /**
     * False unless setPosicionPrincipal is called; no constructor sets it.
     */
    private boolean posicionPrincipal;

    public ElementWebViewGraph(String contentUrl, String contentHtml) {
        this.contentUrl = contentUrl;
        this.contentHtml = contentHtml;
    }

    public ElementWebViewGraph(String contentUrl, String contentHtml, String subtitle, String autor) {
        this(contentUrl, contentHtml);
        this.subtitle = subtitle;
        this.autor = autor;
    }

    protected ElementWebViewGraph(Parcel in) {
        super(in);
        contentUrl = in.readString();
        contentHtml = in.readString();
        subtitle = in.readString();
        autor = in.readString();
        // The flag travels as an int: writeToParcel writes 1 or 0 and any nonzero value reads back
        // as true; this read must stay last, matching the write order.
        posicionPrincipal = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contentUrl);
        dest.writeString(contentHtml);
        dest.writeString(subtitle);
        dest.writeString(autor);
        dest.writeInt(posicionPrincipal ? 1 : 0);
    }

    public static final Creator<ElementWebViewGraph> CREATOR = new Creator<ElementWebViewGraph>() {
        @Override
        public ElementWebViewGraph createFromParcel(Parcel in) {
            return new ElementWebViewGraph(in);
        }

        @Override
        public ElementWebViewGraph[] newArray(int size) {
            return new ElementWebViewGraph[size];
        }
    };

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public boolean isPosicionPrincipal() {
        return posicionPrincipal;
    }

    public void setPosicionPrincipal(boolean posicionPrincipal) {
        this.posicionPrincipal = posicionPrincipal;
    }
}
