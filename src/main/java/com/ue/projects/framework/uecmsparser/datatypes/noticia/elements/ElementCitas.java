/*
 * Holds a quote's text and its author, both split out of one HTML fragment or restored from a
 * Parcel. The HTML constructor takes the author from the first cite or footer element and the text
 * from everything else, each with its tags stripped. writeToParcel and the Parcel constructor keep
 * the same order after the ParagraphElement state: texto, then autor.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

/**
 * A quote and who said it. Built from HTML, the cite or footer part is the author and the rest
 * the quote.
 */
public class ElementCitas extends ParagraphElement {

    private String texto;
    private String autor;

    public ElementCitas() {
    }

    public ElementCitas(String html) {
        // Only the first cite or footer becomes the author. If the fragment has two, the next line
        // removes both from texto, but only the first ends up here.
        this.autor = Utils.stripTags(Utils.firstGroup(html, "<(?:cite|footer)[^>]*>(.*?)</(?:cite|footer)>"));
        // (?s) lets the dot span line breaks, and \1 ties the closing tag to the opening one, so
        // each cite and footer element is cut out before stripping. For example,
        // "Hi<cite>X</cite>" leaves "Hi".
        this.texto = Utils.stripTags(html.replaceAll("(?s)<(cite|footer)[^>]*>.*?</\\1>", ""));
    }

    protected ElementCitas(Parcel in) {
        // The parent state is read first, as writeToParcel writes it; texto and autor must stay in
        // this order.
        super(in);
        texto = in.readString();
        autor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(texto);
        dest.writeString(autor);
    }

    public static final Creator<ElementCitas> CREATOR = new Creator<ElementCitas>() {
        @Override
        public ElementCitas createFromParcel(Parcel in) {
            return new ElementCitas(in);
        }

        @Override
        public ElementCitas[] newArray(int size) {
            return new ElementCitas[size];
        }
    };

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }
}
