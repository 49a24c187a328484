/*
 * Models a key-points box parsed from HTML: a heading as title, a list of texts and a parallel
 * list of subtitles, with Parcel support. Texts come from dt elements, or from li items when there
 * are no dt elements. Subtitles always come from dd elements. The Parcel form writes title, texts
 * and subtitles in that order after the parent state.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.List;

/**
 * A key points box: each text goes with the subtitle of the same index. Built from HTML, each
 * dt is a text and each dd its subtitle, or each li a text.
 */
public class ElementClaves extends ParagraphElement {

    private String title;
    private List<String> texts;
    private List<String> subtitles;

    public ElementClaves() {
    }

    public ElementClaves(String html) {
        // The opening and closing \d are not tied together, so <h2>…</h3> also matches. Only the
        // title is tag-stripped here; the lists are kept as findAll returns them.
        this.title = Utils.stripTags(Utils.firstGroup(html, "<h\\d[^>]*>(.*?)</h\\d>"));
        this.texts = Utils.findAll(html, "<dt[^>]*>(.*?)</dt>");
        this.subtitles = Utils.findAll(html, "<dd[^>]*>(.*?)</dd>");
        // The li fallback runs only when no dt matched, and subtitles is not refilled. In an
        // li-only box, subtitles keeps whatever dd matches were found, so the texts may have no
        // partners at the same index.
        if (texts.isEmpty()) texts = Utils.findAll(html, "<li[^>]*>(.*?)</li>");
    }

    protected ElementClaves(Parcel in) {
        super(in);
        title = in.readString();
        // The lists are read in the order they were written: texts before subtitles.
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

    public static final Creator<ElementClaves> CREATOR = new Creator<ElementClaves>() {
        @Override
        public ElementClaves createFromParcel(Parcel in) {
            return new ElementClaves(in);
        }

        @Override
        public ElementClaves[] newArray(int size) {
            return new ElementClaves[size];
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
