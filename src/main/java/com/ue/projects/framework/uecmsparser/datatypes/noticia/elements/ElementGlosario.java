/*
 * Parses a glossary from HTML into a heading, a list of terms from dt elements and a parallel list
 * of definitions from dd elements, and moves them through a Parcel. Unlike ElementClaves, it has
 * no li fallback and no no-arg constructor, so instances come only from HTML or from CREATOR.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.List;

/**
 * A glossary: each term (in texts) goes with the definition of the same index.
 */
public class ElementGlosario extends ParagraphElement {

    private String title;
    private List<String> texts;
    private List<String> subtitles;

    public ElementGlosario(String html) {
        // The title is the first numbered heading with its tags stripped; the opening and closing
        // digits are not tied together.
        this.title = Utils.stripTags(Utils.firstGroup(html, "<h\\d[^>]*>(.*?)</h\\d>"));
        // Terms and definitions are collected separately, so a term with two dd entries shifts
        // every later pairing. For example, dt A, dd 1, dd 2, dt B gives texts [A, B] and
        // subtitles [1, 2], which pairs B with 2.
        this.texts = Utils.findAll(html, "<dt[^>]*>(.*?)</dt>");
        this.subtitles = Utils.findAll(html, "<dd[^>]*>(.*?)</dd>");
    }

    protected ElementGlosario(Parcel in) {
        super(in);
        title = in.readString();
        // Reads texts before subtitles, as they were written.
        texts = in.createStringArrayList();
        subtitles = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeStringList(texts);
        dest.writeStringList(subtitles);
    }

    public static final Creator<ElementGlosario> CREATOR = new Creator<ElementGlosario>() {
        @Override
        public ElementGlosario createFromParcel(Parcel in) {
            return new ElementGlosario(in);
        }

        @Override
        public ElementGlosario[] newArray(int size) {
            return new ElementGlosario[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public List<String> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<String> subtitles) {
        this.subtitles = subtitles;
    }
}
