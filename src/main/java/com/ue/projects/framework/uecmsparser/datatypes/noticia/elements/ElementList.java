/*
 * Holds a list's items as strings, one per li in the source HTML. It is also the base that
 * ElementOList reuses for HTML parsing and Parcel reading and writing.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.utils.Utils;

import java.util.List;

/**
 * A list of body texts; ElementOList numbers them and ElementUList bullets them.
 */
public class ElementList extends ParagraphElement {

    private List<String> texts;

    public ElementList() {
    }

    /** Takes the items of the list's HTML, one text per li. */
    public ElementList(String html) {
        // The items are not tag-stripped here, unlike the headings in sibling elements, so any
        // markup inside an li is passed along as findAll returns it.
        this.texts = Utils.findAll(html, "<li[^>]*>(.*?)</li>");
    }

    protected ElementList(Parcel in) {
        super(in);
        // ElementOList's Parcel constructor delegates here, so this is where both list types read
        // their items.
        texts = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ElementOList inherits this method unchanged, so both list types share this Parcel
        // layout.
        super.writeToParcel(dest, flags);
        dest.writeStringList(texts);
    }

    public static final Creator<ElementList> CREATOR = new Creator<ElementList>() {
        @Override
        public ElementList createFromParcel(Parcel in) {
            return new ElementList(in);
        }

        @Override
        public ElementList[] newArray(int size) {
            return new ElementList[size];
        }
    };

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
