/*
 * Models a fact sheet parsed from HTML: its heading, the raw HTML itself, the texts from dd
 * elements and the labels from dt elements, which pair with the texts by index. The HTML
 * constructor fills all four fields in one pass. The Parcel form writes title, text, texts and
 * subtitles in that order after the parent state, and the reading constructor must match it.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.List;

/**
 * A fact sheet: each text goes with the subtitle (its label) of the same index. text keeps the
 * HTML it was built from.
 */
public class ElementFicha extends ParagraphElement {

    private String title;
    private String text;
    private List<String> texts;
    private List<String> subtitles;

    public ElementFicha() {
    }

    /** Takes the sheet out of its HTML: each dt is a label and each dd its text. */
    public ElementFicha(String html) {
        // The unparsed fragment is kept, so the whole sheet stays available next to the split
        // lists.
        this.text = html;
        this.title = Utils.stripTags(Utils.firstGroup(html, "<h\\d[^>]*>(.*?)</h\\d>"));
        // The roles are reversed from ElementClaves and ElementGlosario: here dt fills subtitles
        // and dd fills texts. For example, the Age dt and the 30 dd both land at index 0. If the
        // two counts differ, indexes past the shorter list have no partner.
        this.subtitles = Utils.findAll(html, "<dt[^>]*>(.*?)</dt>");
        this.texts = Utils.findAll(html, "<dd[^>]*>(.*?)</dd>");
    }

    protected ElementFicha(Parcel in) {
        super(in);
        // Reads the same four fields in the order they were written.
        title = in.readString();
        text = in.readString();
        texts = in.createStringArrayList();
        subtitles = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeStringList(texts);
        dest.writeStringList(subtitles);
    }

    public static final Creator<ElementFicha> CREATOR = new Creator<ElementFicha>() {
        @Override
        public ElementFicha createFromParcel(Parcel in) {
            return new ElementFicha(in);
        }

        @Override
        public ElementFicha[] newArray(int size) {
            return new ElementFicha[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
