/*
 * Holds only a ranking heading and passes it through a Parcel after the fields of
 * ParagraphElement.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * The heading of a ranking with no entries.
 */
public class ElementRankingTitle extends ParagraphElement {

    private String title;

    public ElementRankingTitle(String title) {
        this.title = title;
    }

    /**
     * Must read the title at the same point writeToParcel writes it, right after the parent's
     * fields.
     */
    protected ElementRankingTitle(Parcel in) {
        super(in);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    /**
     * This class needs its own CREATOR so that unparceling rebuilds this type rather than the
     * parent.
     */
    public static final Creator<ElementRankingTitle> CREATOR = new Creator<ElementRankingTitle>() {
        @Override
        public ElementRankingTitle createFromParcel(Parcel in) {
            return new ElementRankingTitle(in);
        }

        @Override
        public ElementRankingTitle[] newArray(int size) {
            return new ElementRankingTitle[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
